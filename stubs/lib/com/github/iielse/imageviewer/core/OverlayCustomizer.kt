// Stand-in for iielse ImageViewer's OverlayCustomizer: an optional view laid over the viewer's pages.
package com.github.iielse.imageviewer.core

import android.view.View
import android.view.ViewGroup

interface OverlayCustomizer {
    fun provideView(parent: ViewGroup): View? = null
}
