// Stand-in for iielse ImageViewer's PhotoView2: the ImageView of a photo item (the real one zooms; this one fits).
package com.github.iielse.imageviewer.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
