/*
 * Adapts a Coil image target to uCrop's bitmap callback: only a successful load reaches the
 * listener, while start and error events are ignored.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.yalantis.ucrop.UCropImageEngine

class CallbackTarget(listener: UCropImageEngine.OnCallbackListener<Bitmap>?) :
    Target {
    private val listener: UCropImageEngine.OnCallbackListener<Bitmap>?

    init {
        this.listener = listener
    }

    override fun onStart(placeholder: Drawable?) {}
    override fun onError(error: Drawable?) {}
    override fun onSuccess(result: Drawable) {
        // With a null listener the loaded image is simply dropped.
        if (listener != null) {
            // Requires Coil to deliver a BitmapDrawable; any other drawable type makes this cast
            // throw.
            listener.onCall((result as BitmapDrawable).bitmap)
        }
    }
}
