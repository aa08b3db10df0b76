/*
 * Provides an ImageSpan that reserves extra horizontal space on both sides of its drawable and
 * centers the drawable on the vertical middle of the text. `getSize()` returns the widened width
 * and stretches the line metrics to fit the drawable. `draw()` translates the canvas to the same
 * centered position before drawing.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

open class MarginImageSpan(
    drawable: Drawable,
    private var leftMargin: Int,
    private var rightMargin: Int
) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()

        // The left margin is applied by shifting the drawing origin; the right margin is only
        // empty space reserved by `getSize()`.
        val transX = x + leftMargin
        // For example, baseline y 100, ascent -40 and descent 10 put the text center at 85, so a
        // 30px drawable is drawn from 70 to 100.
        val fontMetrics = paint.fontMetricsInt
        // Center the drawable on the vertical center of the text
        val transY = y + fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2 -
                (drawable.bounds.bottom - drawable.bounds.top) / 2

        canvas.translate(transX, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val drawable = drawable
        val rect = drawable.bounds
        // The metrics object is null when only the width is requested, and then the line height is
        // left untouched.
        if (fontMetricsInt != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = rect.bottom - rect.top
            // The text's vertical center relative to the baseline. For example, ascent -40 and
            // descent 10 give -15, so a 30px drawable sets the ascent to -30 and the descent to 0.
            val centerY = fmPaint.ascent + fontHeight / 2

            fontMetricsInt.ascent = centerY - drHeight / 2
            fontMetricsInt.top = fontMetricsInt.ascent
            fontMetricsInt.bottom = centerY + drHeight / 2
            fontMetricsInt.descent = fontMetricsInt.bottom
        }
        // Uses `bounds.right` as the drawable's width, which holds when its left bound is 0.
        return leftMargin + rect.right + rightMargin
    }

}
