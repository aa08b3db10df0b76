// Stand-in for iielse ImageViewer's Transformer: the thumbnail view of an item (the real viewer animates from and back
// to it; this stand-in's viewer opens and closes without that animation).
package com.github.iielse.imageviewer.core

import android.widget.ImageView

interface Transformer {
    fun getView(key: Long): ImageView? = null
}
