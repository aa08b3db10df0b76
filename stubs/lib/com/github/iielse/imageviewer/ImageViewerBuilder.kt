// Stand-in for iielse ImageViewer's ImageViewerBuilder (the library is not served by Maven Central). show() opens a
// full-screen Dialog: a black backdrop, a ViewPager2 over the provider's items (type 1 photo: PhotoView2, 2 large
// photo: SubsamplingScaleImageView2, 3 video: ExoVideoView2 under a preview ImageView; each view gets the app's id of
// the same name, looked up at run time), and the overlay. The app's ImageLoader fills the views. Page selection and
// closing are reported to the ViewerCallback. The real viewer's open/close animation and drag-to-close are left out.
package com.github.iielse.imageviewer

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.core.Transformer
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerCallback
import com.github.iielse.imageviewer.viewholders.VideoViewHolder
import com.github.iielse.imageviewer.widgets.BackgroundView
import com.github.iielse.imageviewer.widgets.InterceptLayout
import com.github.iielse.imageviewer.widgets.PhotoView2
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2

/**
 * Pages through the list from dataProvider.loadInitial() in a plain full-screen Dialog.
 * transformer is never read, so unlike the library's viewer this one opens and closes with no
 * animation from or back to the thumbnail. The root InterceptLayout is a bare FrameLayout, so the
 * user also cannot drag the viewer closed; only a dismiss or the back key closes it.
 */
class ImageViewerBuilder(
    private val activity: FragmentActivity,
    private val imageLoader: ImageLoader,
    private val dataProvider: DataProvider,
    @Suppress("unused") private val transformer: Transformer
) {
    private var vhCustomizer: VHCustomizer? = null
    private var overlayCustomizer: OverlayCustomizer? = null
    private var viewerCallback: ViewerCallback? = null

    fun setVHCustomizer(customizer: VHCustomizer?): ImageViewerBuilder = apply { vhCustomizer = customizer }

    fun setOverlayCustomizer(customizer: OverlayCustomizer?): ImageViewerBuilder = apply { overlayCustomizer = customizer }

    fun setViewerCallback(callback: ViewerCallback?): ImageViewerBuilder = apply { viewerCallback = callback }

    fun show() {
        val photos = dataProvider.loadInitial()
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = InterceptLayout(activity)
        val pager = ViewPager2(activity)
        root.addView(BackgroundView(activity), FrameLayout.LayoutParams(-1, -1))
        root.addView(pager, FrameLayout.LayoutParams(-1, -1))
        overlayCustomizer?.provideView(root)?.let { root.addView(it) }
        pager.adapter = Adapter(photos)
        pager.setCurrentItem(dataProvider.initialIndex().coerceIn(0, maxOf(photos.size - 1, 0)), false)
        val recycler = pager.getChildAt(0) as RecyclerView
        fun holderAt(position: Int) = recycler.findViewHolderForAdapterPosition(position)
        // reports a page once its item view exists (after the next layout if need be)
        fun report(position: Int) {
            val holder = holderAt(position)
            if (holder != null) return viewerCallback?.onPageSelected(position, holder) ?: Unit
            recycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    recycler.removeOnLayoutChangeListener(this)
                    if (pager.currentItem == position) holderAt(position)?.let { viewerCallback?.onPageSelected(position, it) }
                }
            })
        }
        report(pager.currentItem)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = report(position)
        })
        val actions = ViewModelProvider(activity)[ImageViewerActionViewModel::class.java]
        val dismissAction = Runnable { dialog.dismiss() }
        actions.addDismissAction(dismissAction)
        dialog.setOnDismissListener {
            actions.removeDismissAction(dismissAction)
            holderAt(pager.currentItem)?.let { viewerCallback?.onRelease(it, contentView(it)) }
            for (i in 0 until recycler.childCount) {
                (recycler.getChildViewHolder(recycler.getChildAt(i)) as? VideoViewHolder)?.videoView?.release()
            }
        }
        dialog.setContentView(root)
        dialog.show()
    }

    private fun contentView(holder: RecyclerView.ViewHolder): View =
        if (holder is VideoViewHolder) holder.videoView else (holder.itemView as ViewGroup).getChildAt(0)

    private fun <T : View> T.withId(name: String): T = apply {
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        this.id = if (id != 0) id else View.generateViewId()
    }

    private class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class Adapter(val photos: List<Photo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = photos.size

        override fun getItemViewType(position: Int) = photos[position].itemType()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -1) }
            val holder = when (viewType) {
                SUBSAMPLING -> ItemHolder(item).also {
                    item.addView(SubsamplingScaleImageView2(parent.context).withId("subsamplingView"))
                }
                VIDEO -> {
                    val video = ExoVideoView2(parent.context).withId("videoView")
                    val preview = ImageView(parent.context).withId("imageView")
                    item.addView(video, FrameLayout.LayoutParams(-1, -1))
                    item.addView(preview, FrameLayout.LayoutParams(-1, -1))
                    VideoViewHolder(item, video, preview)
                }
                else -> ItemHolder(item).also { item.addView(PhotoView2(parent.context).withId("photoView")) }
            }
            vhCustomizer?.initialize(viewType, holder)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val photo = photos[position]
            when (val view = contentView(holder)) {
                is ExoVideoView2 -> imageLoader.load(view, photo, holder)
                is SubsamplingScaleImageView -> imageLoader.load(view, photo, holder)
                is ImageView -> imageLoader.load(view, photo, holder)
            }
        }
    }

    private companion object {
        const val SUBSAMPLING = 2
        const val VIDEO = 3
    }
}
