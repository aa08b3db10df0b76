// Stand-in for iielse ImageViewer's SubsamplingScaleImageView2: the view of a large-photo item, the served
// subsampling-scale-image-view as is.
package com.github.iielse.imageviewer.widgets

import android.content.Context
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class SubsamplingScaleImageView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SubsamplingScaleImageView(context, attrs)
