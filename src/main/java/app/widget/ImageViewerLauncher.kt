/*
 * Opens an image viewer over an ordered list of attachments, starting at initialIndex. Opening and
 * closing animate from and back to the on-screen location of the container or of one of its
 * children. show builds the viewer from four parts: a loader for the starting attachment, a data
 * provider over the whole list, a transformer that maps an attachment id to a view's size and
 * screen position, and a customizer sized to the list. The customizer is attached before show is
 * called.
 */
package app.widget

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.get

import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.SimpleDataProvider
import com.github.iielse.imageviewer.core.Transformer
import com.mlh.slplp.R
import com.quadabex.drift.model.DataAttachment
import com.quadabex.drift.widget.SubViewerCustomizer

import app.ext.getAppCompatActivity

/**
 * 快速启动图片查看器的统一入口
 */
object ImageViewerLauncher {

    /**
     * 显示图片查看器
     * @param container 动画起始视图
     * @param attachments 附件列表（有序）
     * @param initialIndex 开始位置
     * @param placeholder 占位图
     */
    fun show(
        container: View,
        attachments: ArrayList<DataAttachment>,
        initialIndex: Int,
        placeholder: Drawable?
    ) {
        // An empty list opens nothing. A non-empty list still requires initialIndex to be a valid
        // index into it.
        if (attachments.isEmpty()) return

        val loader = SubViewerLoader(attachments[initialIndex])
        loader.setPlaceholderDrawable(placeholder)
        ImageViewerBuilder(
            container.getAppCompatActivity(),
            loader,
            SimpleDataProvider(attachments[initialIndex], attachments),
            ThumbnailTransformer(attachments, container)
        ).also {
            SubViewerCustomizer(attachments.size).attach(container.getAppCompatActivity(), it)
        }.show()
    }

    /**
     * 缩略图转换器
     * 负责图片弹出后的消失位置
     */
    private class ThumbnailTransformer(
        private val attachments: ArrayList<DataAttachment>,
        private val startView: View
    ) : Transformer {
        override fun getView(key: Long): ImageView {
            // 查找图片对应的位置
            var index = attachments.indexOfFirst { it.id() == key }
            // indexOfFirst returns -1 when no attachment has this id, so an unknown key falls back
            // to the first position.
            if (index <= 0) index = 0

            // A container with children is treated as one child per attachment in list order.
            // Otherwise the container itself is used for every image.
            val view = if (startView is ViewGroup && startView.childCount > 0) {
                startView[index]
            } else {
                startView
            }
            // 获取视图相对屏幕的偏移量
            val rect = IntArray(2)
            view.getLocationOnScreen(rect)

            // The returned ImageView is never added to a layout. Only its bounds, set to the
            // source view's width and height, and the screen position stored in its tags carry
            // information.
            return ImageView(startView.context).apply {
                left = 0
                right = view.width
                top = 0
                bottom = view.height
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.also {
                // 这里记住起始控件的Location信息，用于查看器关闭的时候动画返回到起始控件的位置
                it.setTag(R.id.viewer_start_view_location_0, rect[0])
                it.setTag(R.id.viewer_start_view_location_1, rect[1])
            }
        }
    }
}
