/*
 * Animates a TextureView from its own HandlerThread. Once the surface exists, each frame locks the
 * canvas, lets the subclass paint it in drawWave, posts it, and reschedules itself 32 ms later
 * while drawing is set. Subclasses supply the thread name, the painting, and updateSize, which
 * runs on creation and on each resize. Lifecycle pause clears every pending message on the draw
 * handler; resume posts a first frame and calls onStartDrawing so subclasses can re-post their own
 * runnables.
 */
package com.quadabex.drift.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs, 0), TextureView.SurfaceTextureListener, LifecycleEventObserver {

    open val wavePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    open val path: Path = Path()
    open var drawHandler: Handler? = null
    /**
     * The draw thread reads this flag while lifecycle and surface callbacks write it, so it is
     * volatile.
     */
    @Volatile
    private var drawing = false
    private val drawLock = Object()

    abstract fun getTAG():String

    abstract fun drawWave(canvas: Canvas)
    abstract fun updateSize(width: Int, height: Int)
    init {
        surfaceTextureListener = this
        // Non-opaque, so the transparent pixels left after a subclass clears the canvas show the
        // views behind.
        isOpaque = false
    }

    private val drawRunnable = Runnable {
        drawFrame()
    }

    open fun onStartDrawing() {}


    private fun drawFrame() {
        // Holding drawLock for the whole frame means ON_PAUSE, which takes the same lock, can only
        // run between frames. A frame therefore cannot re-post itself after pause has cleared the
        // queue.
        synchronized(drawLock) {

            lockCanvas()?.let {
                drawWave(it)
                unlockCanvasAndPost(it)
            }
            if (drawing) scheduleDraw()
        }
    }

    private fun scheduleDraw() {
        drawHandler?.removeCallbacks(drawRunnable)
        drawHandler?.postDelayed(drawRunnable, 32L)
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (!drawing) {
                    drawHandler?.removeCallbacks(drawRunnable)
                    drawHandler?.post(drawRunnable)
                    onStartDrawing()
                    drawing = true
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                synchronized(drawLock) {
                    drawing = false
                    drawHandler?.removeCallbacksAndMessages(null)
                }
            }

            else -> {}
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        updateSize(width, height)
        drawing = true

        val drawThread = HandlerThread(getTAG())
        drawThread.start()
        drawHandler = Handler(drawThread.looper)

        drawHandler?.post(drawRunnable)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        updateSize(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        drawHandler?.removeCallbacksAndMessages(null)
        // quitSafely lets the looper finish messages already due, then ends the thread created in
        // onSurfaceTextureAvailable.
        drawHandler?.looper?.quitSafely()
        drawHandler = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    companion object
}
