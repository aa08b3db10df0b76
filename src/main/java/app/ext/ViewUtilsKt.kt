/*
 * Extension helpers for Android views: Coil image loading, visibility and keyboard control, count
 * badges, animations, and suspend functions that wait for animator or layout callbacks. Both image
 * loaders build their URL through buildImageUrl and enqueue a Coil request targeting the view,
 * with a placeholder when the URL is null or empty. animateBackgroundColor computes each frame
 * through updateBackgroundColor, and the returned animators can be passed to awaitAnimationEnd so
 * animations run in sequence. No state is kept between calls except the listeners and overlay
 * drawables attached to views.
 */
package app.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import com.mlh.slplp.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

fun ImageView.loadAvatar(
    url: String?,
    sex: String? = "",
    size: String = "sthumb",
    transformation: Transformation? = null,
) {
    // Only "g" selects R.mipmap.pl_women; any other value, including the default "" and null,
    // selects R.mipmap.pl_man.
    val placeholderRes =
        when(sex) {
            "g" -> R.mipmap.pl_women
            else -> R.mipmap.pl_man
        }
    val imageUrl: String
    // With no URL only the placeholder resource is loaded, with no circle crop or custom
    // transformation applied.
    if (url == null || url.isEmpty()) {
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(placeholderRes)
            .target(this)
            .build()
        imageLoader.enqueue(request)
    } else {
        // Example: "a/b.jpg!" with the default size gives "a/b.jpg!sthumb"; a URL without a
        // trailing "!" is used unchanged.
        imageUrl = buildImageUrl(url, size)

        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)
            .apply {
                placeholder(placeholderRes)
                error(placeholderRes)
                // A supplied transformation replaces the circle crop instead of being added to it,
                // so avatars are circle-cropped only when none is passed.
                if (transformation != null) {
                    transformations(transformation)
                } else {
                    transformations(CircleCropTransformation())
                }
            }
            .build()
        imageLoader.enqueue(request)
    }
}

// 加载带圆角图片
fun ImageView.loadRoundedImage(
    url: String?,
    size: String = "thumb",
    radius: Float = 0f,
    placeholderRes:Int=0
) {
    // 占位图
    val placeholderColor = ColorDrawable(0xFFF7F8FA.toInt())
    // A placeholderRes of 0 means no resource was given, so the flat ColorDrawable is used for
    // placeholder, error and empty URL.
    val placeholderImg = if (placeholderRes==0) placeholderColor else ContextCompat.getDrawable(context, placeholderRes)
    // For a missing URL the drawable itself is the request data, so no corner rounding is applied.
    if (url == null || url.isEmpty()){
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(placeholderImg)
            .target(this)
            .build()
        imageLoader.enqueue(request)
        return
    }
    // 构建完整图片 URL
    val imageUrl = buildImageUrl(url, size)
    // 使用 Coil 设置图片圆角和占位图
    val imageLoader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .target(this)
        .apply {
            placeholder(placeholderImg)
            error(placeholderImg)
            val transformations = mutableListOf<Transformation>()
            // A radius of 0 or less leaves the list empty, so no transformations are set and
            // corners stay square.
            if (radius > 0) {
                transformations.add(RoundedCornersTransformation(radius))
            }
            if (transformations.isNotEmpty()) {
                transformations(transformations)
            }
        }
        .build()
    imageLoader.enqueue(request)

}

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/**
 * False uses GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.hideKeyboard() {
    // Focus is cleared first so the focused field stops taking input. The safe cast makes this a
    // no-op when the service is unavailable.
    clearFocus()
    val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    im?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Focus is requested only when the service exists, and before showSoftInput, because the
    // keyboard is shown for the focused view.
    im?.let {
        requestFocus()
        it.showSoftInput(this, 0)
    } ?: Unit
}

/**
 * No-op when the view has no parent or the parent is not a ViewGroup.
 */
fun View.removeFromParent() {
    parent?.let {
        (it as? ViewGroup)?.removeView(this)
    }
}

fun buildImageUrl(
    url: String?,
    size: String,
): String {
    // Only a trailing "!" triggers appending the size. Example: "x.png!" with "thumb" gives
    // "x.png!thumb". A null URL becomes "".
    return if (url != null && url.endsWith("!")) {
        "$url$size"
    } else {
        url ?: ""
    }
}

/**
 * A count of 0 or less adds nothing and does not remove earlier badges. Each call adds another
 * drawable, so repeated calls stack badges unless clearOverlay runs first.
 */
fun View.addOverlayOnLayout(count: Int) {
    if (count > 0) {
        val block: () -> Unit = {
            overlay.add(CountBadgeDrawable(count, width))
        }
        // The badge is sized by the width at the moment it is added. With zero width, adding waits
        // for the next layout pass.
        if (width > 0) {
            block()
        } else {
            // 宽度为0尚未渲染，添加监听等待宽度生成时添加badge
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        block()
                        // The listener removes itself, so the badge is added once, not on every
                        // later layout.
                        v?.removeOnLayoutChangeListener(this)
                    }
                },
            )
        }
    }
}

fun TextView.setBadgeCount(count: Int) {
    setVisible(count > 0)
    // Example: 150 shows "99+", 5 shows "5". At 0 the view is hidden but its text is still set to
    // "0".
    val numStr = if (count > 99) "99+" else "$count"

    this.text = numStr
}

/**
 * Alpha always starts from 0, so a view that is already visible jumps to transparent first. The
 * returned animator has already started.
 */
fun View.fadeIn(duration: Long = 400): Animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).also {
    it.duration = duration
    it.start()
}

/**
 * Unlike fadeIn there is no default duration. The view ends at alpha 0 but keeps its visibility
 * flag.
 */
fun View.fadeOut(duration: Long): Animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).also {
    it.duration = duration
    it.start()
}

// 视图背景颜色渐变事件
fun View.animateBackgroundColor(
    fromColor: Int,
    toColor: Int,
    duration: Long = 400,
    needStart: Boolean = true,
): Animator {
    val originDrawable = this.background
    // A null or non-color background is replaced at once by a ColorDrawable of fromColor. An
    // existing ColorDrawable is reused and its color is changed in place.
    val bgDrawable = if (originDrawable !is ColorDrawable) {
        ColorDrawable(fromColor).apply { this@animateBackgroundColor.background =
            this
        }                                                                                                                                                        // 返回ColorDrawable视图背景
    } else {
        originDrawable
    }
    return ValueAnimator.ofFloat(0f, 1f).also { va ->
        va.duration = duration
        va.interpolator = LinearInterpolator()
        va.addUpdateListener { updateBackgroundColor(bgDrawable, fromColor, toColor, it) }
        // With needStart false the animator is returned unstarted, so the caller decides when to
        // start it.
        if (needStart) {
            va.start()
        }
    }
}

private fun updateBackgroundColor(
    bgDrawable: ColorDrawable,
    fromColor: Int,
    toColor: Int,
    animator: ValueAnimator,
) {
    // The linear interpolator makes the fraction track elapsed time from 0 to 1. At 0.5 the color
    // is the ARGB midpoint between fromColor and toColor.
    val value = animator.animatedValue as Float
    bgDrawable.color = ArgbEvaluatorHolder.eval(value, fromColor, toColor)
}

/**
 * Unwraps ContextWrapper layers until an AppCompatActivity is found. If none is found, the final
 * cast throws ClassCastException.
 */
fun View.getAppCompatActivity(): AppCompatActivity {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return context as AppCompatActivity
}

// 视图缩放事件
fun View.animateScale(
    fromScale: Float,
    toScale: Float,
    duration: Long = 400,
    interpolator: Interpolator = AccelerateInterpolator(),
): Animator {
    // The set's duration and interpolator apply to both the X and Y animators. The set is started
    // before it is returned, so it can be awaited directly.
    val animatorSet = AnimatorSet()
    animatorSet.duration = duration
    val objectAnimatorX = ObjectAnimator.ofFloat(this, View.SCALE_X, fromScale, toScale)
    val objectAnimatorY = ObjectAnimator.ofFloat(this, View.SCALE_Y, fromScale, toScale)
    animatorSet.interpolator = interpolator
    animatorSet.playTogether(objectAnimatorX, objectAnimatorY)
    animatorSet.start()
    return animatorSet
}

/**
 * Cancelling the coroutine cancels the animator. Android then calls onAnimationCancel and
 * onAnimationEnd, and by that point the continuation is no longer active.
 */
suspend fun Animator.awaitAnimationEnd() = suspendCancellableCoroutine<Unit> {
    // 协程结束尝试取消动画
    it.invokeOnCancellation { cancel() }

    // 注册动画结束回调并设置为协程的返回结果
    addListener(object : AnimatorListenerAdapter() {

        // Android calls onAnimationCancel before onAnimationEnd, so this flag decides the result
        // when the end callback runs.
        private var shouldResume = true

        override fun onAnimationCancel(animation: Animator) {
            shouldResume = false
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)

            if (it.isActive) {
                // An animator cancelled elsewhere cancels the coroutine instead of resuming it, so
                // the awaiting caller gets a CancellationException.
                if (shouldResume) {
                    it.resume(Unit)
                } else {
                    // 当前动画被取消，阻止后续动画执行
                    it.cancel()
                }
            }
        }
    })
}

/**
 * 等待View重新布局完毕
 */
suspend fun View.awaitLayout() = suspendCancellableCoroutine<Unit> {
    // No layout is requested here, so the coroutine stays suspended until some later layout pass
    // calls the listener.
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            v?.removeOnLayoutChangeListener(this)
            it.resume(Unit)
        }
    }
    // Removing the listener on cancellation keeps a later layout pass from resuming a cancelled
    // continuation.
    it.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
    addOnLayoutChangeListener(listener)
}

/**
 * Disabling only dims the view to half alpha and removes the click listener. The view's enabled
 * state is left untouched.
 */
fun View.setEnabledWithClick(
    enabled: Boolean,
    clickListener: () -> Unit,
) {
    if (enabled) {
        alpha = 1f
        setOnClickListener { clickListener() }
    } else {
        alpha = 0.5f
        setOnClickListener(null)
    }
}

fun View.clearOverlay() {
    overlay.clear()
}

fun TextView.setDrawables(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?,
) {
    // The relative variant places start and end by layout direction, and each drawable keeps its
    // intrinsic size. A null argument leaves that side empty.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

}

fun TextView.setDrawablesByResId(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0,
) {
    // A resource id of 0 leaves that side without a drawable.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

}
fun View.gone(){
    visibility = View.GONE
}
/**
 * The flag is inverted: true hides the view (GONE) and false shows it.
 */
fun View.gone(visible:Boolean){
    visibility = if (visible) View.GONE else View.VISIBLE
}
fun View.visible(){
    visibility = View.VISIBLE
}
fun View.invisible(){
    visibility = View.INVISIBLE
}

/**
 * Aliases with the same behaviour as visible, gone and invisible.
 */
fun View.show() = visible()

fun View.setGone() = gone()

fun View.setInvisible() = invisible()

/**
 * Same inverted flag as gone(Boolean): true hides the view (GONE).
 */
fun View.setGoneIf(gone: Boolean) = gone(gone)
