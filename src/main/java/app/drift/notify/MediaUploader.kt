/*
 * Uploads local picker media to an object storage bucket using short-lived credentials, then
 * passes the resulting attachment records to a caller block. uploadMedias fetches the upload
 * token, builds the storage client from it once, then runs buildAttachment for every item in
 * parallel on the IO dispatcher. buildAttachment stores each file, plus a frame thumbnail for
 * videos, through uploadObject. The token and client stay on the instance, so later calls reuse
 * them. Progress goes to onWeightIncrease as a fraction.
 */
package app.drift.notify

import android.content.Context
import api.ApiException
import api.PostRepo
import app.ext.toRealPath
import app.util2.MediaUtil
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.quadabex.drift.model.DataAttachment
import com.quadabex.drift.model.DataUploadToken
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MediaUploader(
    private val context: Context,
    private val onWeightIncrease: ((Float) -> Unit)? = null
) {
    /**
     * Set by the first uploadMedias call and reused afterwards, whatever folder later calls pass.
     */
    private lateinit var token: DataUploadToken
    private lateinit var ossClient: OSSClient

    /**
     * Blocking put of one object: a ByteArray is sent as the content, and anything else is
     * converted to a string and used as a local file path. Any failure becomes an ApiException
     * with the service status code, or -99 when it is not a ServiceException.
     */
    private fun uploadObject(key: String, bucket: String, data: Any): PutObjectResult {
        return try {
            val put = when (data) {
                is ByteArray -> PutObjectRequest(bucket, key, data)
                else -> PutObjectRequest(bucket, key, data.toString())
            }.also {
                it.setCRC64(OSSRequest.CRC64Config.YES)
            }
            ossClient.putObject(put)
        } catch (e: Exception) {
            throw ApiException(
                (e as? ServiceException)?.statusCode ?: -99, e.message ?: "发现未知错误，请稍后重试"
            )
        }
    }

    private fun buildAttachment(
        token: DataUploadToken,
        media: LocalMedia,
        order: Int
    ) = (UUID.randomUUID().hashCode()).let { uuid ->
        val mediaPath = media.toRealPath()
        val suffix = MediaUtil.getFileExtension(mediaPath)
        val isVideo = PictureMimeType.isHasVideo(media.mimeType)
        val url: String
        val thumb: String?
        val type: Int
        // A video uploads a JPEG frame under image_dir, then the file under video_dir, as
        // media_type 2; an image gets one upload as type 1.
        if (isVideo) {
            thumb = "${token.image_dir}/post_video_thumb_$uuid.jpg"
            val data = MediaUtil.extractVideoFrame(mediaPath)
            uploadObject(thumb, token.bucket, data)
            url = "${token.video_dir}/post_video_$uuid.$suffix"
            uploadObject(url, token.bucket, mediaPath)
            type = 2
        } else {
            thumb = null
            url = "${token.image_dir}/post_image_$uuid.$suffix"
            uploadObject(url, token.bucket, mediaPath)
            type = 1
        }
        DataAttachment(
            null, 0, 0, 0, url, thumb, type, null
        ).apply {
            duration = media.duration.toInt()
            width = media.width
            height = media.height
            this.order = order
        }
    }

    suspend fun uploadMedias(
        medias: List<LocalMedia>,
        folder: String,
        createBlock: suspend (jsonArr: List<DataAttachment>) -> Unit
    ) {
        // Weights are 1 for the final createBlock step, 8 per video, 3 per image, and 1 more if
        // the token is fetched. With one video, two images and no cached token, total is 16:
        // progress is 1 after the token, 15 after the uploads and 16 (1.0) after createBlock.
        var progress = 0
        var total = 1 + medias.sumOf {
            if (PictureMimeType.isHasVideo(it.mimeType)) 8 else 3
        }
        val setProgress = {
            progress++
            onWeightIncrease?.invoke(progress / total.toFloat())
        }
        /**[token]*/
        if (!this::token.isInitialized) {
            token = PostRepo.getUploadToken(folder)
            total++
            setProgress()
        }
        /**[ossClient]*/
        if (!::ossClient.isInitialized) {
            ossClient = withContext(Dispatchers.IO) {
                OSSClient(
                    context, token.end_point, OSSStsTokenCredentialProvider(
                        token.AccessKeyId, token.AccessKeySecret, token.SecurityToken
                    )
                )
            }
        }

        /**上传列表*/
        val attachments = mutableListOf<DataAttachment>()
        coroutineScope {
            // The index becomes the attachment's order because attachments are appended in
            // completion order, not input order.
            medias.mapIndexed { index, media ->
                async(Dispatchers.IO) {
                    val attachment = buildAttachment(
                        token, media, index
                    )
                    // uploads run in parallel, so list and progress are updated under a lock
                    synchronized(attachments) {
                        attachments += attachment
                        progress += if (attachment.media_type == 2) 8 else 3
                    }
                    onWeightIncrease?.invoke(progress / total.toFloat())
                }
            }.awaitAll()
        }
        createBlock.invoke(attachments)
        setProgress()
    }

    companion object
}
