// Stand-in for iielse ImageViewer's ExoVideoView2: the ExoVideoView of a video item.
package com.github.iielse.imageviewer.widgets.video

import android.content.Context
import android.util.AttributeSet

class ExoVideoView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ExoVideoView(context, attrs, defStyleAttr)
