// Stand-in for coil-transformations' BlurTransformation (not served by Maven Central): a Coil 2 Transformation that
// scales the bitmap down by `sampling` and blurs it with a box blur of `radius` pixels (a horizontal, then a vertical
// pass), instead of the real library's RenderScript blur.
package com.commit451.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.roundToInt

class BlurTransformation @JvmOverloads constructor(
    @Suppress("unused") private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f
) : Transformation {

    init {
        require(radius in 0f..25f) { "radius must be in [0, 25]." }
        require(sampling > 0f) { "sampling must be > 0." }
    }

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val w = (input.width / sampling).roundToInt().coerceAtLeast(1)
        val h = (input.height / sampling).roundToInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(input, w, h, true)
        val pixels = IntArray(w * h)
        scaled.getPixels(pixels, 0, w, 0, 0, w, h)
        val r = radius.roundToInt()
        if (r > 0) {
            val tmp = IntArray(pixels.size)
            boxPass(pixels, tmp, w, h, r, 1, w)
            boxPass(tmp, pixels, h, w, r, w, 1)
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /**
     * Averages each pixel with the r pixels on either side along one axis (edges clamped). `len` pixels per line,
     * `lines` lines; `step` is the distance between neighbours on a line, `lineStep` between lines.
     */
    private fun boxPass(src: IntArray, dst: IntArray, len: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val n = 2 * r + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            fun px(i: Int) = src[base + i.coerceIn(0, len - 1) * step]
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val c = px(i)
                a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            for (i in 0 until len) {
                dst[base + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
                val out = px(i - r)
                val inc = px(i + r + 1)
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inc and 0xff) - (out and 0xff)
            }
        }
    }
}
