/*
 * Wraps screen content in a FrameLayout that can take over a touch gesture before its children see
 * it. On each finger-down, it intercepts whenever shouldIntercept returns true. Otherwise it hides
 * the keyboard and intercepts if an EditText in the dialog or activity has focus. Touches inside
 * exempt views are let through. wrap moves a container's first child into a new instance.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import app.ext.getAppCompatActivity
import app.ext.hideKeyboard

/**
 * 拦截最外层布局的触摸事件，点击输入框以外的区域时收起键盘
 */
open class TouchInterceptLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Views whose on-screen area lets touches pass; addExemptView skips duplicates.
     */
    private val exemptViews = ArrayList<View>()
    private val activity by lazy {
        getAppCompatActivity()
    }
    var shouldIntercept: (() -> Boolean)? = null
    var dialog: Dialog? = null
    /**
     * Set when a gesture is taken over; onTouchEvent clears it on the first event it receives.
     */
    private var intercepted = false
    private fun isTouchInsideExempt(ev: MotionEvent): Boolean {
        if (exemptViews.isEmpty()) {
            return false
        }

        val rect = Rect()
        val offset = Point()
        // The offset is this layout's global position, so adding it to the local event coordinates
        // lets them be compared with each exempt view's global visible rect. Views that are not
        // visible are skipped.
        getGlobalVisibleRect(Rect(), offset)
        for (view in exemptViews) {
            if (view.visibility == View.VISIBLE) {
                view.getGlobalVisibleRect(rect)
                val x = ev.x.toInt() + offset.x
                val y = ev.y.toInt() + offset.y
                if (rect.contains(x, y)) {
                    return true
                }
            }
        }
        return false
    }

    fun addExemptView(view: View) {
        if (!exemptViews.contains(view)) {
            exemptViews.add(view)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Decisions are made only on finger-down; once true is returned, the gesture goes to
        // onTouchEvent and children receive none of it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val exempt = isTouchInsideExempt(ev)
            if (shouldIntercept?.invoke() == true) {
                if (exempt) {
                    return super.onInterceptTouchEvent(ev)
                }
                intercepted = true
                return true
            }
            val currentFocus = dialog?.currentFocus ?: activity.currentFocus
            if (currentFocus != null && currentFocus is EditText && !isTouchInsideExempt(
                    ev
                )
            ) {
                currentFocus.hideKeyboard()
                intercepted = true
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 自身拦截，子view不会响应
        if (intercepted) {
            // Consumes the finger-down so that later events of the gesture keep coming here rather
            // than to a child.
            intercepted = false
            return true
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * @param container 容器
         * @param wrapLayout 触摸时不拦截的布局
         */
        fun wrap(container: ViewGroup, wrapLayout: View): TouchInterceptLayout {
            // 把原来的布局移除，
            val removeView = container.getChildAt(0)
            // Child 0 of the container is the content that gets wrapped, and its width and height
            // params size the wrapper.
            container.removeView(removeView)
            // 替换为touchInterceptLayout
            val context = container.context
            val touchInterceptLayout = TouchInterceptLayout(context)
            touchInterceptLayout.addExemptView(wrapLayout)
            touchInterceptLayout.addView(removeView)
            val lp = removeView.layoutParams
            container.addView(touchInterceptLayout, ViewGroup.LayoutParams(lp.width, lp.height))
            return touchInterceptLayout

        }
    }
}
