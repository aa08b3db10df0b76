/*
 * Each load first asks PictureSelector's helper whether the context can still take a request and
 * returns quietly if it can't. Otherwise it builds a Coil ImageRequest aimed at the ImageView and
 * enqueues it on the context's image loader. The call therefore returns at once, and the view is
 * filled when the image arrives. There are three request shapes: no size, the caller's maximum
 * size, and a fixed 180x180 size shared by the album cover and the grid.
 */
package app.util2

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * PictureSelector image engine on Coil: full images for preview, 180x180 thumbnails for the
 * album cover and grid. Coil has no global pause, so pause/resume do nothing.
 */
class ImageLoaderEngine : com.luck.picture.lib.engine.ImageEngine {
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(imageView)
            .build()
        // enqueue does not block; the target receives the image, or nothing if the load fails.
        Coil.imageLoader(context).enqueue(request)
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(maxWidth, maxHeight)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        loadThumbnail(context, url, imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        loadThumbnail(context, url, imageView)
    }

    /**
     * The cover and the grid both come through here, so both cells decode at the same 180 px size.
     */
    private fun loadThumbnail(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(180, 180)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    override fun pauseRequests(context: Context) {
    }

    override fun resumeRequests(context: Context) {
    }
}
