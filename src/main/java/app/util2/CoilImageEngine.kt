/*
 * Serves images to uCrop through Coil. Both overloads return without loading when
 * ActivityCompatHelper rejects the context, then enqueue an asynchronous Coil request. The URL
 * overload draws a 180x180 image straight into the view. The URI overload loads within the given
 * bounds and hands the bitmap to the callback through CallbackTarget.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.yalantis.ucrop.UCropImageEngine

class CoilImageEngine : UCropImageEngine {
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(180, 180)
            .target(imageView)
            .build()
        // enqueue returns at once; the image arrives later on the target.
        Coil.imageLoader(context).enqueue(request)
    }

    override fun loadImage(
        context: Context,
        uri: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap>?
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val request = ImageRequest.Builder(context)
            .data(uri)
            .size(maxWidth, maxHeight)
            .target(CallbackTarget(call))
            .build()
        Coil.imageLoader(context).enqueue(request)
    }
}
