/*
 * Draws a row of white rounded bars, centred vertically, that fill the view's width. A
 * ValueAnimator sweeps phase from 0 to 1 every 1.2 s, and each update redraws the bars with
 * heights taken from a sine wave that is shifted a little for each bar. While the animator is not
 * running, every bar is drawn at its minimum height. Detaching the view cancels the animator, so
 * it stops invalidating a view that is no longer shown.
 */
package app.drift.notify

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import app.ext.dpToPx
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * The sound-wave bars inside the recording pill: white rounded bars whose heights run in a wave
 * while recording (start) and rest low when stopped (stop).
 */
class WaveBarView(context: Context) : View(context) {

    /**
     * -0x1 is 0xFFFFFFFF as an Int, which is opaque white.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = -0x1 }
    private val barWidth = dpToPx(2).toFloat()
    private val barGap = dpToPx(3).toFloat()
    private val rect = RectF()

    /** Runs from 0 to 1 once per wave period. */
    private var phase = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    fun start() {
        // The isStarted guard keeps a second start from restarting the wave at phase 0.
        if (!animator.isStarted) animator.start()
    }

    fun stop() {
        animator.cancel()
        phase = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // n bars take n*barWidth + (n-1)*barGap, so this is the largest n that fits; with 2 px
        // bars, 3 px gaps and a width of 100, (100+3)/5 gives 20 bars.
        val count = ((width + barGap) / (barWidth + barGap)).toInt()
        if (count <= 0 || height <= 0) return
        val maxHeight = height * 0.5f
        // The shortest bar is as tall as it is wide, so its rounded ends make it a dot.
        val minHeight = barWidth
        val centerY = height / 2f
        val running = animator.isRunning
        for (i in 0 until count) {
            val level = if (running) {
                // Each bar adds 1/6 to the phase, and abs halves the sine period, so the pattern
                // repeats every 3 bars; at phase 0, bar 0 is at its minimum and bar 1 is at about
                // 0.87 of the range.
                abs(sin((i / 6f + phase) * 2 * PI)).toFloat()
            } else {
                0f
            }
            val barHeight = minHeight + (maxHeight - minHeight) * level
            val left = i * (barWidth + barGap)
            rect.set(left, centerY - barHeight / 2, left + barWidth, centerY + barHeight / 2)
            // A corner radius of half the width rounds each end fully.
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
        }
    }
}
