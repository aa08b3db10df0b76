package app.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.ext.UiUtils

/**
 * Pill-shaped badge: the background is filled with colors (one colour, or a left-to-right
 * gradient for two or more), icon sits at the left after padding, and text is centred in the
 * space right of the icon. The caller sets the icon's bounds and the badge's bounds.
 */
class BadgeDrawable(
    private val icon: Drawable,
    private val padding: Int,
    private val text: String,
    colors: IntArray,
    textColor: Int = Color.WHITE
) : Drawable() {

    private val background = if (colors.size > 1) {
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
    } else {
        GradientDrawable().apply { setColor(colors.firstOrNull() ?: Color.TRANSPARENT) }
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = UiUtils.dpToPxFloat(10f)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        background.cornerRadius = b.height() / 2f
        background.bounds = b
        background.draw(canvas)

        // The icon keeps its own bounds, moved right by padding and centred vertically.
        val iconBounds = icon.bounds
        canvas.save()
        canvas.translate(
            (b.left + padding).toFloat(),
            b.top + (b.height() - iconBounds.height()) / 2f - iconBounds.top
        )
        icon.draw(canvas)
        canvas.restore()

        val textLeft = b.left + padding + iconBounds.right
        val centerX = (textLeft + b.right) / 2f
        val fm = textPaint.fontMetrics
        val baseline = b.top + b.height() / 2f - (fm.ascent + fm.descent) / 2f
        canvas.drawText(text, centerX, baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        background.alpha = alpha
        textPaint.alpha = alpha
        icon.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
