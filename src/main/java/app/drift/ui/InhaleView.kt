/*
 * Warps a bitmap along two curves toward a spot near the bottom of the view over 400 ms, drawing
 * it as a 21 by 21 vertex mesh. start centers the bitmap and builds a guide path from each of its
 * side edges down to the target, then suspends until the animator finishes. On each tick,
 * computeMesh samples both paths into meshVerts and onDraw redraws the mesh. start reads width and
 * height, so it needs a laid-out view, and it recycles the bitmap at the end.
 */
package app.drift.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.ext.awaitAnimationEnd
import app.ext.dp
import app.ext.dpf
import kotlin.math.pow
import kotlin.math.sqrt

/**
 *  吸入动画
 */
class InhaleView(context: Context) : View(context) {

    private var bitmap: Bitmap? = null
    private val leftPath = Path()
    private val rightPath = Path()

    private val leftMeasure = PathMeasure()
    private val rightMeasure = PathMeasure()

    /**
     * Row-major x/y pairs for the 21 × 21 vertices that drawBitmapMesh needs for a 20 by 20 mesh.
     */
    private val meshVerts = FloatArray(21 * 21 * 2)

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.STROKE
        it.strokeWidth = 4f
    }

    /**
     * The accelerating interpolator makes the pull start slowly and speed up.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
        it.duration = 400
        it.interpolator = AccelerateInterpolator()
        it.addUpdateListener(::onAnimationTick)
    }

    init {
        setOnClickListener(::ignoreClick)
    }

    // Consumes clicks so they do not reach the views below
    private fun ignoreClick(v: View) {}

    private fun onAnimationTick(animator: ValueAnimator) {
        val offset = animator.animatedValue as Float
        computeMesh(offset)
        invalidate()
    }

    private fun computeMesh(offset: Float) {
        // Does nothing until start sets a bitmap. The stretch of path the bitmap covers shrinks
        // from full height at offset 0 to a third at offset 1; for example, height 300 at offset
        // 0.5 gives 300 × (1 − 1/3) = 200.
        bitmap?.let {
            // 位图上下拉开的间距
            val westHeight = it.height.toFloat() * (1f - (offset / 1.5f))

            val leftPos = FloatArray(2)
            val rightPos = FloatArray(2)

            // The bitmap's top slides along the path in proportion to offset; getPosTan clamps
            // distances past the end, so late rows gather at the path's end point.
            val westOffset = leftMeasure.length * offset

            leftMeasure.getPosTan(westOffset, leftPos, null)
            leftMeasure.getPosTan(westOffset + westHeight, rightPos, null)

            // Row spacing is the straight-line distance between the two sampled points divided by
            // 20. On the straight part this equals the path distance, while on the curve it is
            // shorter, so the rows span less of the path there.
            val d = sqrt(
                    (leftPos[0] - rightPos[0]).toDouble().pow(2.0).toFloat() +
                            (leftPos[1] - rightPos[1]).toDouble().pow(2.0).toFloat()
                    ) / 20f

            val eastOffset = rightMeasure.length * offset

            rightMeasure.getPosTan(eastOffset, leftPos, null)
            rightMeasure.getPosTan(eastOffset + westHeight, rightPos, null)

            val d1 = sqrt(
                    (leftPos[0] - rightPos[0]).toDouble().pow(2.0).toFloat() +
                            (leftPos[1] - rightPos[1]).toDouble().pow(2.0).toFloat()
                    ) / 20f

            var index = 0
            for (i in 0..20) {
                leftMeasure.getPosTan(westOffset + (d * i), leftPos, null)
                rightMeasure.getPosTan(eastOffset + (d1 * i), rightPos, null)
                // Each row places 21 evenly spaced points on the straight segment between the two
                // paths' samples.
                for (j in 0..20) {
                    meshVerts[index * 2] =
                        leftPos[0] + (((rightPos[0] - leftPos[0]) * j.toFloat()) / 20f)
                    meshVerts[index * 2 + 1] =
                        leftPos[1] + (((rightPos[1] - leftPos[1]) * j.toFloat()) / 20f)
                    index++
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let {
            canvas.drawBitmapMesh(it, 20, 20, meshVerts, 0, null, 0, strokePaint)
        }
    }

    suspend fun start(bitmap: Bitmap) {
        this.bitmap = bitmap

        val east = 20f.dpf

        // With a width of 1080 px and 1 dp = 3 px, base is 240 and spread is 120, so right = 1080
        // − 60 − 240 − 120 = 660.
        val base = (width - 40.dp) / 4

        val spread = (width - 40.dp) / 8f

        val right = width - east - base - spread
        val bottom = height - 70f.dpf
        leftPath.reset()
        rightPath.reset()

        val left = (width - bitmap.width) / 2f
        val east1 = (width + bitmap.width) / 2f
        val north = (height - bitmap.height) / 2f
        leftPath.moveTo(left, north)
        rightPath.moveTo(east1, north)
        leftPath.lineTo(left, north + bitmap.height)
        rightPath.lineTo(east1, north + bitmap.height)

        // The control point lies below each side edge, 20% of the way from the bitmap's bottom to
        // bottom, so the curves leave the edges vertically before bending toward the target, where
        // the left end stops 10 dp short of the right.
        val south = north + bitmap.height + (bottom - (north + bitmap.height)) * 0.2f

        leftPath.quadTo(left, south, right - 10.dp, bottom)
        rightPath.quadTo(east1, south, right, bottom)

        leftMeasure.setPath(leftPath, false)
        rightMeasure.setPath(rightPath, false)

        animator.start()
        animator.awaitAnimationEnd()

        // The view owns the bitmap once start is called and recycles it here, so callers must not
        // draw it afterwards.
        this.bitmap?.recycle()
        this.bitmap = null
    }

    companion object
}
