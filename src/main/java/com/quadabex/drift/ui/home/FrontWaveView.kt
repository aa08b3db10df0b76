/*
 * Draws the front water surface as a damped sine wave, recomputed each frame from a phase that
 * advances 1/64 per frame, and floats bottle bitmaps along it. A separate frameRunnable on the
 * same draw handler removes bottles past the right edge. Every 5 to 10 seconds it spawns one at
 * the left, but only when the first 2/5 of the width is empty. Screen x is mapped to [-2, 2] for
 * both the surface and the bottles, so bottlePosition reproduces where drawBottles puts a bottle,
 * now or at a later phase.
 */
package com.quadabex.drift.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import app.ext.dpToPx
import app.ext.dpToPxFloat
import com.mlh.slplp.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.atan
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random
import kotlin.random.nextInt

class FrontWaveView(context: Context) : BaseWaveView(context) {
    private val TAG = "FrontWave"

    init {
        wavePaint.color = 0xff72bbff.toInt()
    }

    private var viewWidth = 0
    private var viewHeight = 0
    private var waterTop = 0
    private var tmpX = 0f
    private var phase = 0f
    private var tmpPos = 0f
    private var tmpY = 0f

    private var amplitude = dpToPx(20)
    private var padding = dpToPx(8)
    private var phaseStep = 1.0f / 64f
    val totalMashCount = 500
    private val xPositions = FloatArray(65)
    private val yPositions = FloatArray(65)

    /**
     * Decoded once and scaled to 45 by 20 dp. Its size also sets the bottle spawn offset, the
     * vertical centring and the rotation pivot.
     */
    private val bottleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_bottle,
        BitmapFactory.Options().apply {
        outWidth = dpToPx(45)
        outHeight = dpToPx(20)
    }), dpToPx(45), dpToPx(20), true)

    private var matrix = Matrix()

    override fun drawWave(canvas: Canvas) {

        synchronized(canvas) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            phase += phaseStep
            drawBottles(canvas)
            path.rewind()
            path.moveTo(
                0f,
                heightAt(yPositions[0], phase)
            )
            for (i in 1..64) {
                tmpX = xPositions[i]
                path.lineTo(
                    tmpX, heightAt(yPositions[i], phase)
                )
            }
            path.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
            path.lineTo(0f, viewHeight.toFloat())
            path.close()
            canvas.drawPath(path, wavePaint)
        }
    }

    private fun drawBottles(canvas: Canvas) {
        for (bottle in bottles) {
            bottle.x += bottle.speed
            if (bottle.x >= viewWidth + bottleBitmap.height) continue
            tmpPos = (4 * bottle.x / viewWidth) - 2
            // The bitmap's top is placed half its height above the surface so the bottle straddles
            // the water, and baseYOffset raises it further.
            tmpY = heightAt(tmpPos, phase) - (bottleBitmap.height / 2.0f) - bottle.baseYOffset
            matrix.reset()
            matrix.postRotate(
                90 - rotationAt(tmpPos, phase) - bottle.baseRotation,
                bottleBitmap.width / 2f,
                bottleBitmap.height / 2f
            )
            matrix.postTranslate(bottle.x - bottleBitmap.width / 2, tmpY)
            canvas.drawBitmap(bottleBitmap, matrix, wavePaint)
        }
    }

    /**
     * 水面的高度
     */
    private fun heightAt(x: Float, phase: Float): Float {
        // Dividing by 4 + x² damps the wave away from the middle. At phase 0.5 and x = 0 the sine
        // is 1, so the surface sits amplitude/4 below waterTop. Because phase % 2 is multiplied by
        // π, the wave repeats every 128 frames.
        return (amplitude * sin(3 * Math.PI / 4 * x + (phase % 2) * Math.PI)
                / (4 + x.pow(2))).toFloat() + waterTop
    }

    private fun rotationAt(x: Float, phase: Float): Float {
        // slope of the sine term of heightAt, without amplitude and damping
        val heightDeltaYByDeltaX =
            cos(x * (3 * Math.PI / 4) + (phase % 2) * Math.PI) * (3 * Math.PI / 4)

        // The slope peaks at 3π/4 ≈ 2.36. atan of that is about 1.17 rad, and scaling by 30/π
        // turns it into a tilt of at most about ±11.2 degrees.
        return (atan(heightDeltaYByDeltaX) * 30 / Math.PI).toFloat()
    }

    override fun updateSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        waterTop = height - padding * 2

        for (i in 0..64) {
            xPositions[i] = i * (width / 64f)
            yPositions[i] = (4 * xPositions[i] / width) - 2
        }
    }

    /**
     * ON_PAUSE cleared every message, including the spawn loop, so resume restarts it here.
     */
    override fun onStartDrawing() {
        drawHandler?.post(frameRunnable)
    }


    override fun getTAG(): String {
        return TAG
    }

    /**
     * baseRotation is drawn from 25 to 45 inclusive, and baseYOffset scales linearly with it, from
     * 0 at 25 to 6 dp at 45. For example, 35 gives 3 dp.
     */
    class WaveBottle(
        var x: Float,
        val speed: Float,
        val baseRotation: Float = Random.nextInt(25..45).toFloat(),
        val baseYOffset: Float = dpToPxFloat(6f) * (baseRotation - 25) / 20
    )

    companion object

    private val frameRunnable = Runnable {
        tick()
    }

    private val bottles = CopyOnWriteArrayList<WaveBottle>()

    /**
     * Hit-tests a 42 dp band centred on each bottle, counting only touches in the bottom 42 dp of
     * the view. When several bottles match, the last in list order wins. The copy-on-write list
     * lets this loop run while tick adds or removes bottles.
     */
    fun findBottleAt(x: Float, y: Float): WaveBottle? {
        var ret: WaveBottle? = null
        for (bottle in bottles) {
            if (x >= bottle.x + dpToPx(21) ||
                x <= bottle.x - dpToPx(21) ||
                y <= height - dpToPx(42)
            ) continue

            ret = bottle
        }

        return ret
    }

    /**
     *计算指定phase下的坐标
     */
    fun bottlePosition(bottle: WaveBottle, phase: Float = this.phase): Pair<Float, Float> {
        val position = (4 * bottle.x / viewWidth) - 2
        val y = heightAt(
            position,
            phase
        ) - (bottleBitmap.height / 2.0f) - bottle.baseYOffset
        val angle = 90 - rotationAt(
            position,
            phase
        ) - bottle.baseRotation

        return Pair(y, angle)
    }

    fun bottlePositionAfter(bottle: WaveBottle, duration: Long): Pair<Float, Float> {
        // Converts a duration to frames at the 32 ms frame delay. For example, 100 ms gives
        // ceil(3.125) = 4 frames, so the phase advances by 4/64.
        val n = ceil(duration / 32.0).toInt()
        val newPhase = phase + n * phaseStep
        return bottlePosition(bottle, newPhase)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surface, width, height)
        drawHandler?.post(frameRunnable)
    }

    private fun tick() {
        bottles.filter { it.x > viewWidth }.forEach {
            bottles.remove(it)
        }

        //每帧移动 屏幕宽度/totalMashCount
        val step = viewWidth.toFloat() / totalMashCount
        //屏幕前2/5内没有瓶子时才添加
        val proximity = bottles.any { it.x < viewWidth / 2.5 }
        if (!proximity)
            // New bottles start one bitmap width left of the edge, fully off-screen. Each moves
            // viewWidth / 500 px per frame in drawBottles, so crossing the view takes about 500
            // frames.
            bottles.add(WaveBottle(-bottleBitmap.width.toFloat(), step))

        scheduleNextSpawn()
    }

    private fun scheduleNextSpawn() {
        drawHandler?.postDelayed(frameRunnable, Random.nextInt(5..10) * 1000L)
    }

}
