/*
 * Plays one floating message banner. It fades and slides in from the right screen edge, waits,
 * drifts, then slides out left while fading, and calls onNext. fire runs the whole sequence as one
 * coroutine that awaits each stage before the next, and returns its Job so the caller can cancel
 * it. onMeasure fixes the view at 300 by 36 dp.
 */
package app.gift

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SuperScreenEntranceBinding
import app.ext.CoroutineLauncher
import app.ext.UiUtils
import app.ext.awaitAnimationEnd
import app.ext.getScreenWidth
import app.ext.loadRoundedImage
import app.ext.setGone
import app.ext.show
import com.daimajia.easing.Glider
import com.daimajia.easing.Skill
import com.quadabex.drift.model.FloatMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SuperScreenEntranceView(
    context: Context,
    var onNext: () -> Unit
) : FrameLayout(context) {
    private val binding = SuperScreenEntranceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the rounded gradient background from the message's colour strings, then the thumbnail
     * and text, and then runs the stages in order. onComplete calls onNext before hiding the view.
     */
    fun fire(coroutineScope: CoroutineScope, floatMsg: FloatMsg): Job {
        // Color.parseColor throws on a colour string it can't read, and that throw goes to
        // onError.
        return CoroutineLauncher.launchSafely(
            coroutineScope,
            block = {
                show()

                binding.root.background = UiUtils.createGradientDrawable(
                    UiUtils.dpToPx(18),
                    floatMsg.bg_colors.map { Color.parseColor(it) }.toIntArray(),
                )

                binding.avatarImage.loadRoundedImage(floatMsg.thumb)
                binding.descText.text = floatMsg.msg

                Glider.glide(
                    Skill.CircEaseOut, 600f,
                    ObjectAnimator.ofFloat(
                        this@SuperScreenEntranceView,
                        ALPHA,
                        0f,
                        1f
                    ).setDuration(600)
                ).start()

                Glider.glide(
                    Skill.CircEaseOut, 600f,
                    ObjectAnimator.ofFloat(
                        this@SuperScreenEntranceView,
                        TRANSLATION_X,
                        context.getScreenWidth().toFloat(),
                        UiUtils.dpToPxFloat(60f)
                    ).setDuration(600)
                ).apply {
                    // The fade-in runs alongside this slide and is not awaited; both last 600 ms,
                    // so they end together.
                    start()
                    awaitAnimationEnd()
                }

                val descWidth = binding.descText.paint.measureText(floatMsg.msg)
                if (descWidth > UiUtils.dpToPx(200)) {
                    // Text wider than 200 dp keeps the banner still for 13 ms per extra pixel. For
                    // example, 500 px of text where 200 dp is 400 px gives 100 × 13 = 1300 ms.
                    // Shorter text gets no extra wait.
                    delay(
                        (descWidth - UiUtils.dpToPx(200)).toLong() * 13
                    )
                }

                ObjectAnimator.ofFloat(
                    this@SuperScreenEntranceView,
                    TRANSLATION_X,
                    UiUtils.dpToPxFloat(60f),
                    UiUtils.dpToPxFloat(30f)
                ).apply {
                        // A slow 1 s drift from 60 to 30 dp before the exit.
                        duration = 1000
                    }
                    .apply {
                        start()
                        awaitAnimationEnd()
                    }

                Glider.glide(
                    Skill.BackEaseIn, 600f,
                    ObjectAnimator.ofFloat(
                        this@SuperScreenEntranceView,
                        TRANSLATION_X,
                        UiUtils.dpToPxFloat(30f),
                        -width.toFloat()
                    ).setDuration(600)
                ).start()

                Glider.glide(
                    Skill.BackEaseIn, 600f,
                    ObjectAnimator.ofFloat(
                        this@SuperScreenEntranceView,
                        ALPHA,
                        1f,
                        0f
                    ).setDuration(600)
                ).apply {
                    // The slide to -width and the fade-out start together. Only the fade is
                    // awaited, and both take 600 ms.
                    start()
                    awaitAnimationEnd()
                }
            },
            onError = { throwable ->
                throwable.printStackTrace()
            },
            onComplete = {
                onNext()
                setGone()
            }
        )

    }

    /**
     * Ignores the given specs and always reports 300 by 36 dp as its measured size, whatever the
     * parent passes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(UiUtils.dpToPx(300), UiUtils.dpToPx(36))
    }
}
