/*
 * Detects taps on the right or left compound drawable of an EditText. On ACTION_UP it tests
 * whether the touch falls inside each drawable's box and calls the matching overridable hook. It
 * then passes the event on to normal EditText handling.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

open class DrawableClickEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Right compound drawable
                compoundDrawables[2]?.let { d ->
                    val left = width.toFloat() - paddingRight - d.intrinsicWidth
                    val right = width.toFloat() - paddingRight
                    // The horizontal hit range runs from the inner edge of the right padding
                    // inward by the drawable's width. For example, width 300, paddingRight 20 and
                    // a 24px drawable give x in 256..280.
                    if (event.x in left..right) {
                        // Assumes the drawable is vertically centered in the whole view. For
                        // example, height 48 and a 24px drawable give y in 12..36.
                        val top = (height - d.intrinsicHeight) / 2f
                        val bottom = (height + d.intrinsicHeight) / 2f
                        if (event.y in top..bottom) {
                            onRightDrawableClick()
                        }
                    }
                }
                // Left compound drawable
                compoundDrawables[0]?.let { d ->
                    val left = paddingLeft.toFloat()
                    val right = paddingLeft + d.intrinsicWidth.toFloat()
                    // The mirror of the right-hand check, measured from paddingLeft outward by the
                    // drawable's width.
                    if (event.x in left..right) {
                        val top = (height - d.intrinsicHeight) / 2f
                        val bottom = (height + d.intrinsicHeight) / 2f
                        if (event.y in top..bottom) {
                            onLeftDrawableClick()
                        }
                    }
                }
            }
        }
        // The result of super is always returned, so the hooks never consume the touch and cursor
        // and focus handling still happen.
        return super.onTouchEvent(event)
    }

    open fun onRightDrawableClick() {

    }

    open fun onLeftDrawableClick() {

    }
}
