/*
 * Provides a full-screen layer on the activity's content view that slides a bottom-anchored
 * content view up with a fade and an optional background dim, and slides it back down on dismiss.
 * `show()` and `dismiss()` share the `shown` and `job` fields. Each launches one coroutine in the
 * activity's lifecycleScope, and a call made while a job is set is ignored, so the two animations
 * cannot overlap. The content view is built once, on the first show, and reused afterwards. The
 * `onBeforeShow` and `onBeforeHide` hooks run before each animation starts.
 */
package app.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.config.BaseActivity
import app.ext.animateBackgroundColor
import app.ext.awaitAnimationEnd
import app.ext.awaitLayout
import app.ext.getContentView
import app.ext.launchSafely
import app.ext.setGone
import app.ext.setInvisible
import app.ext.show
import app.util2.TouchInterceptLayout
import kotlinx.coroutines.Job

abstract class BaseBottomViewDialog(val activity: BaseActivity) : TouchInterceptLayout(activity) {

    abstract fun createView(): View

    abstract val withDim: Boolean

    private lateinit var contentView: View
    /**
     * Flips at the start of `show()` or `dismiss()`, not at the end, so it holds the state being
     * moved to; a repeated `show()` while shown does nothing.
     */
    private var shown = false
    /**
     * Non-null while a show or hide coroutine is running; both entry points refuse to start until
     * it is cleared back to null at the end of the animation.
     */
    private var job: Job? = null

    init {
        // Clicks that reach this layer itself dismiss the dialog; the content view swallows its
        // own clicks, so only taps outside it land here.
        setOnClickListener {
            dismiss()
        }
    }

    fun show() {
        if (!shown && job == null) {
            shown = true
            job = activity.lifecycleScope.launchSafely {
                val decorView = activity.getContentView()
                // After `dismiss()` the layer is only set gone and stays attached, so it is added
                // to the content view only on the first show.
                if (parent == null) {
                    decorView.addView(this@BaseBottomViewDialog)
                }
                // Cast to View so the View extension is used instead of this class's own show()
                (this@BaseBottomViewDialog as View).show()

                // `createView()` is called at most once per instance; later shows reuse the same
                // view.
                if (!::contentView.isInitialized) {
                    contentView = createView().apply {
                        // Consume clicks so they don't reach the outer dismiss listener
                        setOnClickListener {

                        }
                    }
                    // Full width, wrapped height, pinned to the bottom edge of the layer.
                    val lp = FrameLayout.LayoutParams(-1, -2)
                    lp.gravity = Gravity.BOTTOM
                    addView(contentView, lp)
                }
                onBeforeShow()
                // Invisible rather than gone, so the view still takes part in layout and gets a
                // real height for the slide.
                contentView.setInvisible()

                // Waits for layout so `contentView.height` is measured. For example, a 600px
                // content view then starts at translationY 600, fully below the bottom edge, and
                // slides to 0.
                this@BaseBottomViewDialog.awaitLayout()
                contentView.show()

                val list = ArrayList<Animator>()
                list += ObjectAnimator.ofFloat(
                    contentView,
                    View.TRANSLATION_Y,
                    contentView.height.toFloat(),
                    0f
                )
                list += ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f)

                // The dim fades from transparent to black with alpha 0x70 over 400ms, alongside
                // the slide and fade.
                if (withDim) {
                    list += this@BaseBottomViewDialog.animateBackgroundColor(
                        0x00000000,
                        0x70000000,
                        400L,
                        false
                    )
                }

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(list)
                animatorSet.start()
                // `job` stays set until every animator in the set has ended, which blocks
                // `dismiss()` during the entry animation.
                animatorSet.awaitAnimationEnd()


                job = null
            }
        }
    }

    fun dismiss() {
        if (shown && job == null) {
            shown = false
            // Runs the entry animation in reverse; it reads `contentView` without a guard, and
            // this path is only reachable after a completed `show()` has set it.
            job = activity.lifecycleScope.launchSafely {
                onBeforeHide()
                val list = ArrayList<Animator>()
                list += ObjectAnimator.ofFloat(
                    contentView,
                    View.TRANSLATION_Y,
                    0f,
                    contentView.height.toFloat()
                )
                list += ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0f)
                if (withDim) {
                    list += this@BaseBottomViewDialog.animateBackgroundColor(
                        0x70000000,
                        0x00000000,
                        400L,
                        false
                    )
                }
                val animatorSet = AnimatorSet()

                animatorSet.playTogether(list)
                animatorSet.start()
                animatorSet.awaitAnimationEnd()
                // The layer goes gone but stays attached, ready for the next `show()`.
                setGone()

                job = null
            }
        }
    }

    /**
     * Called on every show before the content is laid out, so changes that affect its height are
     * measured before the slide.
     */
    open fun onBeforeShow() {

    }

    open fun onBeforeHide() {

    }
}
