/*
 * A Coil transformation that crops an image to a centered circle and, for VIP users, draws a badge
 * at the bottom center. One badge bitmap is decoded on first construction and shared through a
 * companion field. Equality, hash code and cache key depend only on isVip, so Coil treats two
 * instances with the same flag as the same transform.
 */
package chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import coil.size.Size
import coil.transform.Transformation
import app.ext.UiUtils
import com.mlh.slplp.R
import com.quadabex.drift.SmApplication

class CircleVipTransformation(private val isVip: Boolean) : Transformation {

    companion object {
        private var vipBadge: Bitmap? = null
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleVipTransformation && other.isVip == isVip
    }

    override fun hashCode(): Int {
        return 31 * CircleVipTransformation::class.java.hashCode() + isVip.hashCode()
    }

    override val cacheKey: String = "${javaClass.name}-$isVip"

    init {
        // Decoded only while the shared field is null; later instances reuse it.
        if (vipBadge == null) {
            vipBadge = BitmapFactory.decodeResource(
                SmApplication.instance.resources,
                R.mipmap.ic_vip,
                BitmapFactory.Options().apply {
                    outWidth = UiUtils.dpToPx(20)
                    outHeight = UiUtils.dpToPx(10)
                }
            )
        }
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // 创建画笔
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // 获取在图片短边取中点的位置坐标
        val shortSide = Math.min(input.width, input.height)
        val radius = shortSide / 2f    // 半径
        // 创建一张宽高是短边像素的bitmap，用来做底图
        val targetBitmap = Bitmap.createBitmap(shortSide, shortSide, input.config)
        val canvas = Canvas(targetBitmap)
        // The circle becomes the mask: under SRC_IN, the input then shows only where the circle
        // was drawn.
        canvas.drawCircle(radius, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Centers the input on the square, e.g. a 200x100 input gives shortSide 100 and radius 50,
        // and is drawn at x=-50, y=0, cropping 50 px off each side.
        canvas.drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
        if (vipBadge != null && isVip) {
            // Clearing the mode draws the badge over everything instead of masking it.
            paint.xfermode = null
            // Destination is 20dp wide, centered horizontally, with its top at 2*radius-10dp and
            // its bottom at 2*radius, so the badge fills the square's lowest 10dp.
            canvas.drawBitmap(
                vipBadge!!,
                Rect(0, 0, vipBadge!!.width, vipBadge!!.height),
                Rect(
                    (radius - UiUtils.dpToPx(10)).toInt(),
                    (radius - UiUtils.dpToPx(10) + radius).toInt(),
                    (radius + UiUtils.dpToPx(10)).toInt(),
                    (radius + radius).toInt()
                ),
                paint
            )
        }
        return targetBitmap
    }
}
