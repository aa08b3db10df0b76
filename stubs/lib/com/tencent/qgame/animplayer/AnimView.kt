// Stand-in for Tencent VAP's AnimView (not served by Maven Central). The real player decodes the MP4 with MediaCodec
// and draws it with OpenGL, neither of which runs on a JVM. This stand-in decodes nothing: startPlay checks that the
// file is readable and is an MP4 (an "ftyp" box first), then reports, on the main thread, start and completion (or
// onFailed), as a clip with no frames would.
package com.tencent.qgame.animplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: IAnimListener? = null
    private var scaleType = ScaleType.FIT_XY
    private var loop = 1
    private var pending: Runnable? = null

    fun setAnimListener(listener: IAnimListener?) {
        this.listener = listener
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    /** Play count; a clip with no frames ends at once however often it loops. */
    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    fun startPlay(file: File) {
        stopPending()
        val task = Runnable {
            pending = null
            val l = listener ?: return@Runnable
            if (!file.canRead()) return@Runnable l.onFailed(ERROR_FILE, "cannot read $file")
            val head = ByteArray(8)
            val n = file.inputStream().use { it.read(head) }
            if (n < 8 || String(head, 4, 4, Charsets.ISO_8859_1) != "ftyp") {
                return@Runnable l.onFailed(ERROR_FORMAT, "not an mp4 file: $file")
            }
            if (!l.onVideoConfigReady(AnimConfig(file.length()))) return@Runnable
            l.onVideoStart()
            l.onVideoComplete()
            l.onVideoDestroy()
        }
        pending = task
        handler.post(task)
    }

    fun stopPlay() {
        if (stopPending()) listener?.onVideoDestroy()
    }

    private fun stopPending(): Boolean {
        val p = pending ?: return false
        handler.removeCallbacks(p)
        pending = null
        return true
    }

    companion object {
        const val ERROR_FILE = 10001
        const val ERROR_FORMAT = 10002
    }
}
