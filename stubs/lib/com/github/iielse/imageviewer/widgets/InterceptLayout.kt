// Stand-in for iielse ImageViewer's InterceptLayout: the viewer's root FrameLayout (the real one also drives the
// drag-to-close gesture, which this stand-in leaves out).
package com.github.iielse.imageviewer.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class InterceptLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
