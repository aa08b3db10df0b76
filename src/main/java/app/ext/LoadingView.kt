/*
 * Shows a rounded dark panel that holds a spinning loading icon. The rotation runs only while the
 * view is attached to a window: it starts on attach and is cancelled on detach, so a removed view
 * keeps no animation running.
 */
package app.ext

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.mlh.slplp.R

class LoadingView(context: Context) : FrameLayout(context) {
    private val imageView = ImageView(context).apply {
        setImageResource(R.mipmap.ic_dialog_loading)
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Turns the icon from 0 to 360 degrees every 1500 ms at constant speed and repeats without
     * end.
     */
    private val loadingAnimator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 360f).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = 1500
        interpolator = LinearInterpolator()
    }

    init {
        background = createRoundedDrawable(dpToPx(8), 0xB0000000.toInt())
        val paddingSize = dpToPx(24)
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        addView(
            imageView,
            LayoutParams(dpToPx(22), dpToPx(22))
        )
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadingAnimator.start()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnimator.cancel()
    }
}
