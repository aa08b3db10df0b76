package app.drift.notify

import java.io.File

/**
 * Told when a voice recording is finished and ready to send.
 */
interface DownloadListener {
    fun onDownloaded(file: File, durationMs: Long)
}
