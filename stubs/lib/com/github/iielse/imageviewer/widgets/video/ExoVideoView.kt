// Stand-in for iielse ImageViewer's ExoVideoView: a TextureView played by the served ExoPlayer 2. prepare(url) loads
// without playing, resume() plays (re-preparing after a release), pause() pauses, reset() pauses and rewinds.
package com.github.iielse.imageviewer.widgets.video

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener

open class ExoVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextureView(context, attrs, defStyleAttr) {

    interface VideoRenderedListener {
        fun onRendered(view: ExoVideoView)
    }

    private var player: ExoPlayer? = null
    private var url: String? = null
    private var renderedListener: VideoRenderedListener? = null
    private val analyticsListeners = mutableListOf<AnalyticsListener>()

    fun setVideoRenderedCallback(listener: VideoRenderedListener?) {
        renderedListener = listener
    }

    fun addAnalyticsListener(listener: AnalyticsListener) {
        analyticsListeners += listener
        player?.addAnalyticsListener(listener)
    }

    fun prepare(url: String) {
        release()
        this.url = url
        player = ExoPlayer.Builder(context).build().also { p ->
            p.setVideoTextureView(this)
            analyticsListeners.forEach(p::addAnalyticsListener)
            p.addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    renderedListener?.onRendered(this@ExoVideoView)
                }
            })
            p.repeatMode = Player.REPEAT_MODE_ONE
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
        }
    }

    fun resume() {
        if (player == null) url?.let { prepare(it) }
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun reset() {
        player?.run {
            pause()
            seekTo(0)
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }
}
