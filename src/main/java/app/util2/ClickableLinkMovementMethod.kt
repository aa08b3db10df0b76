/*
 * Lets link spans in a TextView take taps first. When the base handling leaves a finger release
 * unconsumed, the click goes to the nearest enclosing ViewGroup that has a click listener. One
 * shared instance is handed out by getInstance.
 */
package app.util2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

class ClickableLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable?, event: MotionEvent): Boolean {
        return when {
            (super.onTouchEvent(widget, buffer, event)) -> true
            event.action == MotionEvent.ACTION_UP -> {
                // 链接未处理点击时，交给最近的可点击父布局
                var parent: ViewParent? = widget.parent
                while (parent != null) {
                    if (parent is ViewGroup && parent.hasOnClickListeners()) {
                        // Only the first ancestor with a listener is clicked, and its performClick
                        // result is returned.
                        return parent.performClick()
                    }
                    parent = parent.parent
                }
                false
            }
            else -> false
        }
    }

    companion object {
        private val instance = ClickableLinkMovementMethod()

        @JvmStatic
        fun getInstance(): ClickableLinkMovementMethod {
            return instance
        }
    }
}
