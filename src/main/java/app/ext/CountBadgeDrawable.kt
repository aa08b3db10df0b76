/*
 * Draws a count badge as a filled rounded rectangle with centered white text, and sets its own
 * bounds in the constructor so that it sits at the right edge of a view viewWidth pixels wide.
 */
package app.ext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.max

/**
 * 数量角标，超过 99 时显示省略号
 */
class CountBadgeDrawable(count: Int, viewWidth: Int) : Drawable() {

  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.WHITE
    style = Paint.Style.FILL
    textSize = UiUtils.dpToPxFloat(10f)
    textAlign = Paint.Align.CENTER
  }

  private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = 0xFFF0304E.toInt()
    style = Paint.Style.FILL
  }

  /**
   * The test is count < 100, so 99 still shows as a number and 100 or more shows the three-dot
   * string.
   */
  private val countText = if (count < 100) count.toString() else "···"

  /**
   * Width is the text width plus 6dp, but never less than 16dp, so short counts draw as a 16dp
   * circle. At density 2, a 10px text gives 22px, raised to 32px, and the bounds span viewWidth-32
   * to viewWidth and 0 to 32.
   */
  init {
    val textWidth: Int = (textPaint.measureText(countText) + UiUtils.dpToPx(6)).toInt()
    val circleWidth = max(textWidth, UiUtils.dpToPx(16))
    setBounds(viewWidth - circleWidth, 0, viewWidth, UiUtils.dpToPx(16))
  }

  /**
   * Declared after init, so bounds are already set when this is computed; since fontMetrics.top is
   * negative, subtracting half of top plus bottom from the mid-height centers the glyphs
   * vertically.
   */
  private val textBaseline =
    (bounds.height() / 2f - textPaint.fontMetrics.top / 2 - textPaint.fontMetrics.bottom / 2)

  override fun draw(canvas: Canvas) {
    // 背景
    canvas.drawRoundRect(RectF(bounds), UiUtils.dpToPxFloat(8f), UiUtils.dpToPxFloat(8f), circlePaint)
    canvas.drawText(countText, bounds.centerX().toFloat(), textBaseline, textPaint)
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  override fun setAlpha(alpha: Int) {
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }
}
