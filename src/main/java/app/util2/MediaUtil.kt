/*
 * Gathers stand-alone file and media helpers: encoding an image as a JPEG data URI, recursive
 * deletion, downloading a URL into a file, grabbing a video frame as JPEG bytes, saving bitmaps
 * and copying streams. They share no state; the download blocks, so it has to run off the main
 * thread.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Base64
import api.ApiClient
import api.ApiException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.Request
import okio.BufferedSink
import okio.buffer
import okio.sink

object MediaUtil {
    fun imageToBase64(path: String, quality: Int = 100): String {
        val bmp = BitmapFactory.decodeFile(path)
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // The data-URI header precedes the Base64 text, and the DEFAULT flag inserts line breaks
        // every 76 characters.
        val base64String = "data:image/jpeg;base64," + Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        baos.close()
        return base64String
    }

    fun deleteRecursively(dir: File): Boolean {
        if (dir.isDirectory) {
            // Children go first because File.delete fails on a non-empty directory; the first
            // failure stops the walk and returns false.
            for (child in dir.list()) {
                val success = deleteRecursively(File(dir, child))
                if (!success) return false
            }
        }
        return dir.delete()
    }

    fun downloadToFile(url: String, file: File) {
        val request: Request = Request.Builder().url(url).build()
        val response = ApiClient.client.newCall(request).execute()
        response.use {
            if (response.isSuccessful) {
                // A missing body returns quietly without creating the file.
                val source = response.body?.source() ?: return
                val sink: BufferedSink = file.sink().buffer()
                sink.use { sink.writeAll(source) }
            } else {
                throw ApiException(response.code, "网络异常，请稍后再试")
            }
        }
    }

    fun getFileExtension(fileName: String): String {
        // Keeps everything after the first dot and drops one trailing '!': "a.tar.gz!" gives
        // "tar.gz", while a name without a dot comes back whole since indexOf returns -1.
        return fileName.substring(fileName.indexOf(".") + 1, fileName.length).removeSuffix("!")
    }

    fun extractVideoFrame(path: String, quality: Int = 85): ByteArray {
        val retriever = MediaMetadataRetriever()
        var frameBitmap: Bitmap?
        try {
            retriever.setDataSource(path)
            val timeUs = 1L // 1 微秒
            frameBitmap = retriever.getFrameAtTime(timeUs)
        } finally {
            // The retriever is released even when setDataSource throws.
            retriever.release()
        }
        return frameBitmap.let {
            val stream = ByteArrayOutputStream()
            // If no frame could be read, this throws NullPointerException.
            it!!.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            val byteArray = stream.toByteArray()
            it.recycle()
            stream.close()
            byteArray
        }
    }


    fun saveBitmap(bitmap: Bitmap, file: File) {
        // Creates missing parent directories first; a file with no parent path throws at the !!.
        if (!file.parentFile!!.exists()) {
            file.parentFile!!.mkdirs()
        }
        // Save to file
        val out = FileOutputStream(file)
        out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
    }

    fun copyStream(input: InputStream?, os: OutputStream) {
        val bis = BufferedInputStream(input)
        val bos = BufferedOutputStream(os)
        val buffer = ByteArray(1024)
        var c: Int = 0
        try {
            while (bis.read(buffer).also({ c = it }) != -1) {
                os.write(buffer, 0, c)
            }
            os.flush()
        } finally {
            bis.close()
            bos.close()
        }
    }

}
