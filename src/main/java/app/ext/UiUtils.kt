/*
 * Builds GradientDrawable backgrounds (solid, app main colour, left-to-right gradient, stroked),
 * formats prices, and converts dp to pixels with the system display metrics.
 */
package app.ext

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.mlh.slplp.R
import com.quadabex.drift.SmApplication
import java.math.BigDecimal

object UiUtils {
  fun createRoundedDrawable(cornerRadius: Int, argb: Int): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.setColor(argb)
    drawable.cornerRadius = cornerRadius.toFloat()
    return drawable
  }

  fun createMainColorDrawable(cornerRadius: Int): GradientDrawable {
    val drawable = GradientDrawable()
    // The colour is resolved through the application instance, not through a caller's context.
    drawable.setColor(ContextCompat.getColor(SmApplication.instance, R.color.mainColor))
    drawable.cornerRadius = cornerRadius.toFloat()
    return drawable
  }

  /**
   * value is in hundredths: 1200 gives "12", 1250 gives "12.50" and 1999 gives "19.99". Whole
   * amounts drop the decimals, and all others show two digits rounded half-up.
   */
  fun formatPrice(value: Int): String {
    val intValue = value / 100
    val doubleValue = value / 100.0
    return if (intValue.toDouble() == doubleValue) {
      intValue.toString()
    } else {
      BigDecimal(doubleValue).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }
  }

  fun dpToPxFloat(dp: Float): Float {
    val metrics = Resources.getSystem().displayMetrics
    return dp * metrics.density
  }

  fun dpToPx(dp: Int): Int {
    val metrics = Resources.getSystem().displayMetrics
    // Truncates toward zero: 6dp at density 2.75 is 16.5, returned as 16.
    return (dp * metrics.density).toInt()
  }

  fun createGradientDrawable(cornerRadius: Int, colors: IntArray): GradientDrawable {
    // GradientDrawable.Orientation.LEFT_RIGHT 表示从左到右的渐变
    val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
    drawable.cornerRadius = cornerRadius.toFloat()
    return drawable
  }


  /**
   * The default stroke is 1dp at the system density.
   */
  fun createStrokedDrawable(
    cornerRadius: Int, argb: Int, strokeWidth: Int = dpToPx(1),
    fillColor: Int = Color.TRANSPARENT
  ): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.cornerRadius = cornerRadius.toFloat()

    // 设置边框颜色和宽度
    drawable.setStroke(strokeWidth, argb)

    // 设置填充颜色（透明色表示只显示边框）
    drawable.setColor(fillColor)

    return drawable
  }
}
