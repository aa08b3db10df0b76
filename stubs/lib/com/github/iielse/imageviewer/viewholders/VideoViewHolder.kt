// Stand-in for iielse ImageViewer's VideoViewHolder: a video item (a preview ImageView over an ExoVideoView2).
package com.github.iielse.imageviewer.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2

class VideoViewHolder(itemView: View, val videoView: ExoVideoView2, val imageView: ImageView) :
    RecyclerView.ViewHolder(itemView)
