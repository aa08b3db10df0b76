package com.quadabex.drift

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.utils.MediaUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The phone's gallery as PictureSelector reads it: a provider for MediaStore's authority ("media") answers its queries
 * with a row for each picked file, on one page, as the system's media provider does; the shadow resolver reads each
 * row's content Uri from its file (a provider's openFile would need java.io opened to Robolectric on this JVM).
 */
class Gallery : ContentProvider() {
    class Item(val file: File, val mime: String, val width: Int, val height: Int, val duration: Long = 0)

    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, cancel: CancellationSignal?) =
        MatrixCursor(projection ?: arrayOf("_id")).apply {
            if (args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.endsWith(" offset 0") == false) return@apply // one page
            items.forEachIndexed { i, m ->
                addRow((projection ?: arrayOf("_id")).map { col -> when (col) {
                    "_id" -> i + 1L; "_data" -> m.file.path; "mime_type" -> m.mime; "width" -> m.width; "height" -> m.height
                    "duration" -> m.duration; "_size" -> m.file.length(); "_display_name" -> m.file.name
                    "media_type" -> if (m.mime.startsWith("video")) 3 else 1
                    "bucket_id" -> 1L; "bucket_display_name" -> "Camera"; "count" -> items.size; else -> 0 } })
            }
        }

    override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) = query(uri, projection, null as Bundle?, null)
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        private var items = listOf<Item>()

        /** A 4×3 picture, over 1 KB (the picker lists no smaller file). */
        fun picture() = Item(File.createTempFile("pic", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            appendBytes(ByteArray(1024))
        }, "image/png", 4, 3)

        /** A picture file of the user's, its size and type read from the file. */
        fun picture(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(file.path, this) }
            .let { Item(file, it.outMimeType ?: java.net.URLConnection.guessContentTypeFromName(file.name), it.outWidth, it.outHeight) }

        /** Puts [files] into the gallery; with [grant], the storage permissions are granted as if the user had. */
        fun install(vararg files: Item, grant: Boolean = true) {
            items = files.toList()
            val app = ApplicationProvider.getApplicationContext<Application>()
            if (grant) shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
            Robolectric.setupContentProvider(Gallery::class.java, "media")
            for ((i, m) in items.withIndex())
                shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse(MediaUtils.getRealPathUri(i + 1L, m.mime))) { m.file.inputStream() }
        }
    }
}
