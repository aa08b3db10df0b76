// Stand-in for iielse ImageViewer's BackgroundView: the viewer's black backdrop.
package com.github.iielse.imageviewer.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class BackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    init {
        setBackgroundColor(Color.BLACK)
    }
}
