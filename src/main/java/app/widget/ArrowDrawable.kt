package app.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * Filled triangle that fits its bounds. gravity names the side the base lies on: TOP puts the base
 * at the top with the point below it (an arrow under a tooltip), BOTTOM the reverse, and LEFT or
 * RIGHT point sideways.
 */
class ArrowDrawable(color: Int, private val gravity: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val l = b.left.toFloat()
        val t = b.top.toFloat()
        val r = b.right.toFloat()
        val bt = b.bottom.toFloat()
        path.reset()
        when (gravity) {
            Gravity.BOTTOM -> {
                path.moveTo(l, bt)
                path.lineTo(r, bt)
                path.lineTo(b.exactCenterX(), t)
            }
            Gravity.LEFT, Gravity.START -> {
                path.moveTo(l, t)
                path.lineTo(l, bt)
                path.lineTo(r, b.exactCenterY())
            }
            Gravity.RIGHT, Gravity.END -> {
                path.moveTo(r, t)
                path.lineTo(r, bt)
                path.lineTo(l, b.exactCenterY())
            }
            else -> {
                path.moveTo(l, t)
                path.lineTo(r, t)
                path.lineTo(b.exactCenterX(), bt)
            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
