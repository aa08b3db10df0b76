/*
 * Customizes an image viewer built with ImageViewerBuilder: it adds an extra layout and
 * tap-to-dismiss handling to each page, shows a page indicator overlay when there is more than one
 * page, and controls playback of the selected video page. attach must be called first, because it
 * sets the lateinit activity and viewerActions that the click handlers and onRelease use, and it
 * registers this object as a lifecycle observer. videoHolder is shared by page selection and the
 * pause and resume callbacks.
 */
package com.quadabex.drift.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.widget.findItemView
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerCallback
import com.github.iielse.imageviewer.viewholders.VideoViewHolder
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.mlh.slplp.R
import com.rd.PageIndicatorView

class SubViewerCustomizer(private var pageSize: Int) :
    LifecycleObserver, VHCustomizer, OverlayCustomizer, ViewerCallback {

    private var pageIndicator: PageIndicatorView? = null
    private var videoHolder: RecyclerView.ViewHolder? = null
    lateinit var activity: FragmentActivity
    lateinit var viewerActions: ImageViewerActionViewModel

    /**
     * Tapping a photo, a subsampled image or a video all close the viewer in the same way.
     */
    private fun onPhotoClick(view: View) {
        viewerActions.dismiss()
    }

    private fun onSubsamplingClick(view: View) {
        viewerActions.dismiss()
    }

    private fun onVideoClick(view: View) {
        viewerActions.dismiss()
    }

    /**
     * The previously tracked holder is reset before the new one is checked. When the new page is
     * not a VideoViewHolder, videoHolder keeps pointing at the reset holder, so later lifecycle
     * callbacks still act on it.
     */
    private fun updateVideoHolder(holder: RecyclerView.ViewHolder) {
        videoHolder?.let { oldHolder ->
            oldHolder.findItemView<ExoVideoView>(R.id.videoView)?.reset()
        }
        if (holder is VideoViewHolder) {
            holder.findItemView<ExoVideoView>(R.id.videoView)?.resume()
            videoHolder = holder
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        videoHolder?.let {
            it.findItemView<ExoVideoView>(R.id.videoView)?.apply {
                this.pause()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        videoHolder?.let {
            it.findItemView<ExoVideoView>(R.id.videoView)?.resume()
        }
    }

    fun attach(fragmentActivity: FragmentActivity, builder: ImageViewerBuilder) {
        this.activity = fragmentActivity
        viewerActions = ViewModelProvider(fragmentActivity).get(ImageViewerActionViewModel::class.java)
        fragmentActivity.lifecycle.addObserver(this)
        builder.setVHCustomizer(this)
        builder.setOverlayCustomizer(this)
        builder.setViewerCallback(this)
    }

    /**
     * Every holder first gets the viewer_item_extra layout appended to its item view, if that view
     * is a ViewGroup. The viewType branch then puts a click handler on photoView, subsamplingView
     * or videoView; any other view type gets only the extra layout.
     */
    override fun initialize(viewType: Int, viewHolder: RecyclerView.ViewHolder) {
        val parent = viewHolder.itemView as? ViewGroup
        parent?.let { it.addView(LayoutInflater.from(it.context).inflate(R.layout.viewer_item_extra, it, false)) }
        when (viewType) {
            1 -> viewHolder.findItemView<ImageView>(R.id.photoView)?.apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { onPhotoClick(it) }
            }

            2 -> viewHolder.findItemView<View>(R.id.subsamplingView)?.apply {
                setOnClickListener { onSubsamplingClick(it) }
            }

            3 -> viewHolder.findItemView<ExoVideoView>(R.id.videoView)?.apply {
                setOnClickListener { onVideoClick(it) }
            }
        }
    }

    override fun onPageSelected(position: Int, viewHolder: RecyclerView.ViewHolder) {
        pageIndicator?.setSelected(position)
        updateVideoHolder(viewHolder)
    }

    /**
     * Removes the lifecycle observer so the activity stops calling into this object after release,
     * then fades out the progress view and the indicator over 200 ms.
     */
    override fun onRelease(viewHolder: RecyclerView.ViewHolder, view: View) {
        activity.lifecycle.removeObserver(this)
        viewHolder.findItemView<View>(R.id.progress)?.animate()?.setDuration(200)?.alpha(0f)?.start()
        pageIndicator?.animate()?.setDuration(200)?.alpha(0f)?.start()
    }

    override fun provideView(parent: ViewGroup): View? {
        // With a single page no overlay is shown, so pageIndicator stays null and every later
        // indicator call is skipped.
        if (pageSize == 1) return null
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.viewer_layer, parent, false)
        pageIndicator = layout.findViewById<PageIndicatorView>(R.id.indicator)?.apply {
            setCount(pageSize)
        }
        return layout
    }
}
