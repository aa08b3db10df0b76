// Stand-in for iielse ImageViewer's ViewerCallback: page selection and closing of the viewer.
package com.github.iielse.imageviewer.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ViewerCallback {
    fun onPageSelected(position: Int, viewHolder: RecyclerView.ViewHolder) {}
    fun onRelease(viewHolder: RecyclerView.ViewHolder, view: View) {}
}
