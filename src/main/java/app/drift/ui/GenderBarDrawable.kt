/*
 * Paints a fixed 50 by 15 dp two-tone rounded bar from the canvas origin, ignoring the drawable's
 * bounds, with the gender_b icon over the left segment and the gender_g icon over the right one.
 */
package app.drift.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.ext.dp
import app.ext.dpf
import app.ext.getDrawableCompat
import com.mlh.slplp.R
import com.quadabex.drift.SmApplication

class GenderBarDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun draw(canvas: Canvas) {
        // The first color fills the full 50 dp width; the 29 dp overlay drawn next covers the left
        // part, leaving 21 dp of this color on the right.
        paint.setColor(0x35FF52AF)
        canvas.drawRoundRect(0f, 0f, 50f.dpf, 15f.dpf, 8f.dpf, 8f.dpf, paint)

        paint.setColor(0xFF52ACFF.toInt())
        canvas.drawRoundRect(0f, 0f, 29f.dpf, 15f.dpf, 8f.dpf, 8f.dpf, paint)

        var count: Int

        count = canvas.save()
        // Save and restore keep the translation from shifting the next icon or the caller's
        // canvas; 3 dp down centers the 9 dp icon in the 15 dp bar.
        try {
            canvas.translate(10f.dpf, 3f.dpf)
            // mutate keeps the white tint off other users of the same drawable resource.
            val d = SmApplication.instance.getDrawableCompat(R.mipmap.gender_b).mutate()
            d.setTint(0xffffffff.toInt())
            d.bounds = Rect(0, 0, 9.dp, 9.dp)
            d.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }

        count = canvas.save()
        try {
            // 35 dp places this untinted icon in the right segment, which runs from 29 to 50 dp.
            canvas.translate(35f.dpf, 3f.dpf)
            val d = SmApplication.instance.getDrawableCompat(R.mipmap.gender_g).mutate()
            d.bounds = Rect(0, 0, 9.dp, 9.dp)
            d.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }

    }
}
