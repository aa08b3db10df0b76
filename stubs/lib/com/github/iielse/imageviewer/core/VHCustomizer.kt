// Stand-in for iielse ImageViewer's VHCustomizer: lets the app adjust each item's views once they are made.
package com.github.iielse.imageviewer.core

import androidx.recyclerview.widget.RecyclerView

interface VHCustomizer {
    fun initialize(type: Int, viewHolder: RecyclerView.ViewHolder) {}
}
