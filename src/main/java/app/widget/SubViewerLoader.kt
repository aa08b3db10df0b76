package app.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config.BaseActivity
import app.config.withProgress
import app.ext.buildImageUrl
import app.ext.getAppCompatActivity
import app.ext.launchSafely
import app.ext.setGone
import app.ext.writeStoragePermissions
import app.util2.DialogHelper
import app.util2.MediaUtil
import app.util2.ToastUtil
import coil.Coil
import coil.request.ImageRequest
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.mlh.slplp.R
import com.quadabex.drift.model.DataAttachment
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SubViewerLoader(initialData: Photo) : ImageLoader {

    private var photo = initialData

    private var placeholderDrawable: Drawable? = null

    private var firstLoad = true

    fun setPlaceholderDrawable(itemView: Drawable?) {
        placeholderDrawable = itemView
    }

    private suspend fun fetchBitmap(imageUrl: String): Bitmap = suspendCancellableCoroutine { continuation ->
        try {
            val url = URL(imageUrl)
            val inputStream = url.openConnection().getInputStream()
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            continuation.resume(bitmap)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    override fun load(
        view: ImageView,
        data: Photo,
        viewHolder: RecyclerView.ViewHolder
    ) {

        //隐藏普通的loading
        viewHolder.itemView.findViewById<View>(R.id.progress)?.setGone()

        // Every Photo passed to this loader must be a DataAttachment, or the cast throws.
        val att = data as DataAttachment
        // The placeholder is shown only on the first bind of the initial photo. Every later bind,
        // including a rebind of that same photo, loads the hd URL through Coil because firstLoad
        // is cleared below.
        if (firstLoad && data == photo) {
            view.setImageDrawable(placeholderDrawable)
        } else {
            val resolvedUri = buildImageUrl(att.url, "hd")
            Coil.imageLoader(view.context).enqueue(
                ImageRequest.Builder(view.context).data(resolvedUri)
                    .target(view)
                    .placeholder(view.drawable)
                    .build()
            )
        }
        //更新状态
        firstLoad = false

        view.setOnLongClickListener {
            showSaveMenu(view, this, att, it)
        }
    }

    override fun load(
        subsamplingView: SubsamplingScaleImageView,
        data: Photo,
        viewHolder: RecyclerView.ViewHolder
    ) {

        val att = data as DataAttachment
        val activity = subsamplingView.getAppCompatActivity()
        // The progress view is hidden on both the success and the failure path, so it never stays
        // on screen after the launch ends.
        activity.lifecycleScope.launchSafely({

            // 大图先缓存到本地再显示
            val cacheDir = File(activity.cacheDir, "large_image")
            // The directory is created first so the download has somewhere to write the file.
            if (!cacheDir.exists()) cacheDir.mkdirs()
            // Cached files are named by attachment id, so opening the same attachment again reuses
            // the file and skips the download.
            val file = File(cacheDir, att.id)
            if (!file.exists()) {
                withContext(Dispatchers.IO) {
                    MediaUtil.downloadToFile(att.url!!, file)
                }
            }
            viewHolder.itemView.findViewById<View>(R.id.progress)?.setGone()
            subsamplingView.setImage(ImageSource.uri(Uri.fromFile(file)))

        }, { viewHolder.itemView.findViewById<View>(R.id.progress)?.setGone() })


    }


    override fun load(
        exoVideoView: ExoVideoView2,
        data: Photo,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val att = data as DataAttachment

        // ---------- 预览大图 ----------
        val image = viewHolder.itemView.findViewById<ImageView>(R.id.imageView)

        image.visibility = View.VISIBLE
        // 首次加载时显示占位图
        if (firstLoad && data == photo) image.setImageDrawable(placeholderDrawable)

        exoVideoView.addAnalyticsListener(object : AnalyticsListener {
            override fun onLoadError(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                // 加载失败处理
                if (image.visibility == View.VISIBLE) {
                    image.visibility = View.GONE

                    viewHolder.itemView.findViewById<View>(R.id.progress)?.visibility = View.GONE

                    // 显示提示
                    ToastUtil.showError("视频加载失败或已删除")
                }

            }

        })
        exoVideoView.setVideoRenderedCallback(object : ExoVideoView.VideoRenderedListener {
            override fun onRendered(view: ExoVideoView) {
                // The preview image stays over the player until the first frame is rendered, then
                // it is hidden.
                image.visibility = View.GONE
                viewHolder.itemView.findViewById<View>(R.id.progress)?.visibility = View.GONE
            }
        })


        // 设置视频数据
        exoVideoView.prepare(att.url!!)
    }

    /**
     * 请求存储权限
     */
    private fun requestStoragePermission(activity: FragmentActivity, imageUrl: String) {
        val request = activity.constructPermissionsRequest(
            *writeStoragePermissions,
            onShowRationale = {
                DialogHelper.showConfirmDialog(
                    activity,
                    message = "需要文件读写权限，才能保存图片",
                    cancelable = false,
                    onCancel = { it.cancel() },
                    onConfirm = { it.proceed() })
            },
            onPermissionDenied = {
                ToastUtil.showError("缺少文件读写权限")
            },
            onNeverAskAgain = {
                ToastUtil.showError("缺少文件读写权限，请到系统应用设置修改")
            },
            requiresPermission = {
                downloadAndSave(activity, this, imageUrl)
            }
        )
        request.launch()
    }

    companion object {

        /**
         * This is a companion function, so the loader is passed in explicitly to reach its private
         * members.
         */
        private fun showSaveMenu(
            view: ImageView,
            loader: SubViewerLoader,
            att: DataAttachment,
            it: View
        ): Boolean {
            val items = mutableListOf<ActionItem>()
            items.add(ActionItem("保存图片") {
                loader.requestStoragePermission(view.getAppCompatActivity(), buildImageUrl(att.url, "hd"))
            })
            ActionSheet.show(view.context, items)
            // Returning true consumes the long press, so no ordinary click follows it.
            return true
        }

        private fun downloadAndSave(
            activity: FragmentActivity,
            loader: SubViewerLoader,
            imageUrl: String
        ) {
            (activity as BaseActivity).withProgress(
                block = {
                    // 下载内容
                    val bitmap = withContext(Dispatchers.IO) {
                        loader.fetchBitmap(imageUrl)
                    }
                    // 获取公共图片目录
                    val picturesDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    // 新建文件
                    val file = File(picturesDir, "${System.currentTimeMillis()}.jpg")
                    // 保存到文件
                    MediaUtil.saveBitmap(bitmap, file)
                    // 刷新系统图库
                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf(file.absolutePath),
                        arrayOf("image/jpeg"),
                        null
                    )
                    ToastUtil.showInfo("图片保存成功")
                }
            )
        }

    }

}
