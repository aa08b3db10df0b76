/*
 * Shows one gift-sending banner that slides in from the left, counts up its gift total, holds,
 * then slides back out and calls onNext so the next gift can play. fire loads a GiftSend into the
 * views and starts inAnim. For gifts without an effect, the listeners chain inAnim, then countAnim
 * as needed, then pendingAnim as a hold timer, then outAnim. For gifts with an effect, the
 * coroutine in fire plays the effect on the parent and drives inAnim and outAnim itself. curCount
 * and targetCount are shared by the listeners and addGifts, so more of the same gift can extend
 * the banner while it shows.
 */
package app.gift

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.GiftEntranceBinding
import app.ext.CoroutineLauncher
import app.ext.UiUtils
import app.ext.awaitAnimationEnd
import app.ext.loadAvatar
import app.ext.loadRoundedImage
import app.ext.setGone
import app.ext.show
import com.daimajia.easing.Glider
import com.daimajia.easing.Skill
import com.quadabex.drift.ui.gift.GiftEffectsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GiftEntranceView(
    context: Context,
    var onNext: () -> Unit
) : FrameLayout(context) {

    /**
     * The gift being shown. It is cleared when outAnim ends or on reset, and its effect flag
     * decides whether the inAnim listener or the fire coroutine drives the sequence.
     */
    var bullet: GiftSend? = null
    private var fireJob: Job? = null

    private val binding = GiftEntranceBinding.inflate(LayoutInflater.from(context), this, true)

    private val slideDistance = UiUtils.dpToPxFloat(250f)

    /**
     * curCount is the number shown as "xN". targetCount is the total received so far and is raised
     * by addGifts; the listeners move curCount up until the two match.
     */
    var curCount = 1
    var targetCount = 1

    /**
     * Slides the whole view from -slideDistance to 10dp right of its rest position with
     * ExpoEaseOut. Meanwhile the gift image, after 200 ms, fades in and scales 0.6 to 1.1 to 1 for
     * a pop. It is built once on first use and reused for every gift.
     */
    private val inAnim: Animator by lazy {
        val inContainerAnim = Glider.glide(
            Skill.ExpoEaseOut,
            600f,
            ObjectAnimator.ofFloat(
                this, TRANSLATION_X, -slideDistance, UiUtils.dpToPxFloat(10f)
            )
        )

        val giftImageAnim = AnimatorSet().apply {
            startDelay = 200
            duration = 300
            playTogether(
                ObjectAnimator.ofFloat(binding.imgGift, ALPHA, 0f, 1f, 1f),
                ObjectAnimator.ofFloat(binding.imgGift, SCALE_X, 0.6f, 1.1f, 1f),
                ObjectAnimator.ofFloat(binding.imgGift, SCALE_Y, 0.6f, 1.1f, 1f)
            )
        }

        val inAnim = AnimatorSet().apply {
            duration = 600
            playTogether(
                inContainerAnim, giftImageAnim
            )
        }

        inAnim
    }

    private val countAnim: Animator by lazy {
        val countAnim = AnimatorSet().apply {
            duration = 400
            playTogether(
                ObjectAnimator.ofFloat(binding.countText, ALPHA, 0f, 1f, 1f),
                ObjectAnimator.ofFloat(binding.countText, SCALE_X, 0.4f, 1.1f, 1f),
                ObjectAnimator.ofFloat(binding.countText, SCALE_Y, 0.4f, 1.1f, 1f),
            )
        }
        countAnim
    }

    private val outAnim: Animator by lazy {
        Glider.glide(
            Skill.ExpoEaseIn, 600f,
            ObjectAnimator.ofFloat(this, TRANSLATION_X, UiUtils.dpToPxFloat(10f), -slideDistance)
                .apply {
                    duration = 600
                }
        )
    }

    /**
     * Draws nothing; it is a 2.5 s timer whose end starts outAnim, setting how long the banner
     * holds before it leaves.
     */
    private val pendingAnim: Animator by lazy {
        ValueAnimator.ofInt(0, 1).apply {
            duration = 2500
        }
    }

    private fun startCountAnim() {
        binding.countText.text = "x${curCount}"

        // Each animator is reused for every gift, so the old listener is removed before the new
        // one is added; otherwise callbacks would pile up and run once per earlier start.
        countAnim.removeAllListeners()
        countAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // If more gifts arrived while this ran, the count jumps straight to the total and pops
            // again. For example, curCount 2 and targetCount 4 sets 4 and replays, then the next
            // end finds them equal and starts the hold.
            override fun onAnimationEnd(animator: Animator) {
                if (curCount < targetCount) {
                    curCount = targetCount
                    startCountAnim()
                } else {
                    startPendingAnim()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        countAnim.start()
    }


    private fun startInAnim() {
        inAnim.removeAllListeners()
        inAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Effect gifts are driven by the coroutine in fire, which awaits this end itself.
                if (bullet?.hasEffect() == true) {
                    return
                }

                // Equal counts mean nothing arrived during the slide-in. Otherwise curCount goes
                // up by one first: fire with count 1 then addGifts(3) gives targetCount 4, so here
                // curCount becomes 2 and shows "x2", and countAnim's end then jumps to 4.
                if (curCount == targetCount) {
                    startPendingAnim()
                } else {
                    curCount++
                    startCountAnim()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        inAnim.start()
    }


    private fun startOutAnim() {
        outAnim.removeAllListeners()
        outAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                bullet = null
                // 重置view状态
                hideOffscreen()
                onNext()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        outAnim.start()
    }

    private fun startPendingAnim() {
        pendingAnim.removeAllListeners()
        pendingAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                startOutAnim()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        pendingAnim.start()
    }

    /**
     * Adds count to a gift already on screen. While holding or leaving, that step is cancelled and
     * the shown count jumps by the same amount; e.g. shown and target both 3, addGifts(2) gives 5
     * and 5, pops "x5", then holds again. In any other state only targetCount rises, and the
     * inAnim or countAnim listener catches up.
     */
    fun addGifts(count: Int) {
        targetCount += count

        when {
            pendingAnim.isRunning -> {
                // Listeners are removed before cancel because cancel also reports the end, which
                // would otherwise start outAnim.
                pendingAnim.removeAllListeners()
                pendingAnim.cancel()

                curCount += count
                startCountAnim()
            }

            outAnim.isRunning -> {
                outAnim.removeAllListeners()
                outAnim.cancel()
                // Puts the view back at its slid-in position, since the cancelled outAnim may have
                // moved it partway left.
                translationX = UiUtils.dpToPxFloat(10f)

                curCount += count
                startCountAnim()
            }

            else -> {

            }

        }
    }

    /**
     * Stops everything and returns the view to its hidden start state. Listeners are dropped
     * before each cancel so no end callback chains into the next step or calls onNext.
     */
    fun reset() {
        hideOffscreen()
        bullet = null
        fireJob?.cancel()
        fireJob = null
        arrayOf(inAnim, countAnim, pendingAnim, outAnim).forEach { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    /**
     * Sets both counts to the gift's count, fills in the message, name, count, avatar and gift
     * image, then starts inAnim. When the gift has an effect, the parent must be a GiftEffectsView
     * or the cast throws. On any error the view is reset and onNext is called so the queue moves
     * on.
     */
    fun fire(coroutineScope: CoroutineScope, bullet: GiftSend) {

        fireJob = CoroutineLauncher.launchSafely(
            coroutineScope,
            block = {

                val item = bullet
                this@GiftEntranceView.bullet = item
                curCount = item.count
                targetCount = item.count
                if (!item.gift.message.isNullOrEmpty()) {
                    binding.tvBottom.text = item.gift.message
                    binding.tvBottom.show()
                } else {
                    binding.tvBottom.setGone()
                }
                binding.topText.text = "送了${item.gift.name} "

                binding.countText.text = "x${curCount}"
                binding.imgAvatar.loadAvatar(item.user.avatar, item.user.gender)
                binding.imgGift.loadRoundedImage(item.gift.thumb)

                startInAnim()

                if (item.hasEffect()) {
                    (parent as GiftEffectsView).playVap(item.getGiftEffect()!!)
                    // Once the slide-in ends, the banner goes straight to slide-out, skipping the
                    // count and hold steps; outAnim's listener then clears bullet, hides the view
                    // and calls onNext.
                    inAnim.awaitAnimationEnd()
                    startOutAnim()
                    outAnim.awaitAnimationEnd()
                }
            },
            onError = { throwable ->
                throwable.printStackTrace()
                reset()
                onNext()
            }
        )

    }

    /**
     * Moves the view fully past the left edge and hides the gift image, which is the state inAnim
     * starts from.
     */
    fun hideOffscreen() {
        translationX = -slideDistance
        binding.imgGift.alpha = 0f
    }
}
