/*
 * Draws a filled repeating wave that slides right 2 px per frame and snaps back after one
 * wavelength. This looks continuous because the path repeats every waveStep.
 */
package com.quadabex.drift.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff

class BehindWaveView(context: Context) : BaseWaveView(context) {
    private val TAG = "BehindWave"

    init {
        wavePaint.color = 0xffa5d4ff.toInt()
    }

    private var offsetX = 0.0f

    private var waveStep =0
    private val speed = 2.0f


    override fun drawWave(canvas: Canvas) {
        synchronized(canvas) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.translate(offsetX, 0f)
            canvas.drawPath(path, wavePaint)
            offsetX += speed
            if (offsetX > waveStep) {
                offsetX = 0f
            }
        }
    }

    override fun updateSize(width: Int, height: Int) {
        // Example: width 1000 gives waveStep 800. The loop runs for i = -800, 0 and 800, adding
        // three crest-and-trough pairs from x = -800 to 1600, so the shape still covers the view
        // when shifted right by up to one wavelength.
        waveStep = (width / 1.25f).toInt()
        val waveHeight = height.toFloat() / 2f

        path.rewind()
        path.moveTo(-waveStep.toFloat(), height.toFloat()- waveHeight)
        for (i in -waveStep..width step waveStep) {

            path.rQuadTo(
                waveStep / 4f,
                -waveHeight,
                waveStep / 2f,
                0f
            )
            path.rQuadTo(
                waveStep / 4f,
                waveHeight,
                waveStep / 2f,
                0f
            )
        }

        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(-waveStep.toFloat(), height.toFloat())
        path.close()
    }

    override fun getTAG(): String {
        return TAG
    }

}
