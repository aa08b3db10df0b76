/*
 * Plays a VAP animation from a url as a suspending call that returns only when playback ends.
 * playOnce downloads the video into a cache folder named by the MD5 of the url, shows the view and
 * starts one loop. It then parks its continuation in a field. The player listener posts completion
 * or failure back to the view, which resumes that continuation and hides the view. release cancels
 * a pending wait and stops the player.
 */
package app.gift

import android.content.Context
import app.ext.setInvisible
import app.ext.show
import app.util2.LogUtil
import app.util2.MediaUtil
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class VapEffectView(context: Context) : AnimView(context) {

    private val tag = "VAPEffectView"

    init {
        isClickable = false
        // Callbacks are posted to the view's thread, so the shared continuation is resumed and
        // cleared there rather than on the player's thread.
        setAnimListener(object : IAnimListener {
            override fun onVideoStart() {}

            override fun onVideoRender(frame: Int, config: AnimConfig?) {}

            override fun onVideoComplete() {
                LogUtil.logError(tag, "playFinished")
                post { onVapFinished(this@VapEffectView) }
            }

            override fun onVideoDestroy() {}

            override fun onFailed(errorType: Int, errorMsg: String?) {
                LogUtil.logInfo(tag, "playFailed: $errorType $errorMsg")
                post { onVapError(this@VapEffectView, errorType, errorMsg) }
            }
        })
    }

    private fun md5(str: String): String {
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        val charset = Charset.forName("UTF-8")
        val digest: ByteArray = instance.digest(str.toByteArray(charset))
        // Each digest byte becomes two lowercase hex digits, giving a 32-character name; for
        // example, byte 0x0a is written as "0a".
        return digest.fold("") { str, it -> str + "%02x".format(it) }
    }

    private fun getEffectDir(): File {
        val file = File(context.cacheDir, "vap")
        if (!file.exists()) { file.mkdirs() }
        return file
    }

    private fun configureAndPlay(file: File, url: String, loop: Int) {
        // For example, a url ending in "gift_fit.mp4" is fitted inside the view, and any other url
        // is cropped to fill it.
        if (url.contains("_fit")) {
            setScaleType(ScaleType.FIT_CENTER)
        } else {
            setScaleType(ScaleType.CENTER_CROP)
        }
        startPlay(file)
        setLoop(loop)
    }

    // Cached by the MD5 of the url; downloaded on the IO dispatcher only when missing.
    private suspend fun downloadEffectFrom(url: String): File {
        val localFile = File(getEffectDir(), "${md5(url)}.mp4")
        if (!localFile.exists()) {
            withContext(Dispatchers.IO) { MediaUtil.downloadToFile(url, localFile) }
        }
        return localFile
    }

    /**
     * Set only while playOnce is waiting; each resume path nulls it, so a later callback finds
     * nothing to resume.
     */
    private var continuation: CancellableContinuation<Unit>? = null

    private fun onVapError(view: VapEffectView, errorType: Int, errorMsg: String?) {
        continuation?.resumeWithException(Exception("VapError($errorType) >>> $errorMsg"))
        continuation = null
        view.setInvisible()
    }

    private fun onVapFinished(view: VapEffectView) {
        continuation?.resume(Unit)
        continuation = null
        view.setInvisible()
    }

    fun release() {
        setInvisible()
        // Cancelling makes the suspended playOnce throw CancellationException, which its catch
        // handles by hiding the view.
        continuation?.cancel()
        continuation = null
        stopPlay()
    }

    suspend fun playOnce(url: String) {
        try {
            // The 20-second limit covers both download and playback; on expiry
            // TimeoutCancellationException, an Exception, lands in the catch below.
            withTimeout(timeMillis = 20 * 1000) {
                val file: File = downloadEffectFrom(url)
                show()
                configureAndPlay(file, url, 1)
                // Suspends until onVapFinished resumes normally or onVapError resumes with an
                // exception.
                return@withTimeout suspendCancellableCoroutine<Unit> { continuation = it }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            continuation?.resumeWithException(e)
            continuation = null
            setInvisible()
        }
    }
}
