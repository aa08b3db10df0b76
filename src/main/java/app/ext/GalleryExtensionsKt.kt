package app.ext

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bigkoo.pickerview.view.BasePickerView
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.mlh.slplp.R
import com.tencent.mmkv.MMKV
import com.quadabex.drift.SmApplication
import app.util2.DialogHelper
import app.util2.ImageLoaderEngine
import app.util2.JsonUtil
import app.util2.MediaUtil
import app.util2.ToastUtil
import java.io.File
import java.io.FileOutputStream
import net.lucode.hackware.magicindicator.MagicIndicator
import permissions.dispatcher.ktx.constructPermissionsRequest

/**
 * Returns without changes when the picker has no dialog, so only dialog-mode pickers get the
 * bottom-sheet layout.
 */
fun BasePickerView.setupPickerDialog() {
    val dialog = dialog ?: return

    // Zero side margins and MATCH_PARENT width let the container span the full screen width,
    // pinned to the bottom.
    FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM
    ).apply {
        leftMargin = 0
        rightMargin = 0
        dialogContainerLayout.layoutParams = this
    }

    // The window also needs MATCH_PARENT width and bottom gravity, or the dialog stays centred
    // with default insets.
    dialog.window?.apply {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        setWindowAnimations(R.style.picker_view_slide_anim)
        setGravity(Gravity.BOTTOM)
        setDimAmount(0.5f)
    }
}

/**
 * Returns the receiver so it can be used inside a builder chain.
 */
fun PictureSelectionModel.applyPictureStyle(): PictureSelectionModel {
    setImageEngine(ImageLoaderEngine())
        .isPreviewImage(false)
        .isPreviewVideo(false)
        .isOriginalSkipCompress(true)
        .setImageSpanCount(3)
        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .isMaxSelectEnabledMask(true)
        .isOriginalControl(false)
        .setSelectorUIStyle(
            PictureSelectorStyle().apply {
                selectMainStyle = SelectMainStyle().apply {
                    isDarkStatusBarBlack = true
                    statusBarColor = Color.WHITE
                    navigationBarColor = Color.WHITE
                    setSelectNumberStyle(true)
                    setSelectTextColor(-0xae5401)
                    setPreviewSelectTextColor(-0xae5401)
                    isPreviewSelectNumberStyle = true
                    setSelectBackground(R.drawable.bg_media_picker_checkbox)
                }
                titleBarStyle = TitleBarStyle().apply {
                    setTitleLeftBackResource(R.mipmap.ic_back)
                    setTitleBackgroundColor(Color.WHITE)
                    setTitleTextColor(Color.BLACK)
                }
                bottomBarStyle = BottomNavBarStyle().apply {
                    setBottomNarBarBackgroundColor(Color.WHITE)
                    setBottomSelectNumResources(R.drawable.bg_media_picker_dot)
                    setBottomPreviewSelectTextColor(-0xae5401)
                }
            }
        )
    return this
}

/**
 * Stores the object as a JSON string under key, so reading it back means decoding a string and
 * parsing the JSON.
 */
fun MMKV.putSerializable(key: String, obj: Any) {
    encode(key, JsonUtil.toJson(obj))
}

/** What the gallery asks for: from Android 13 on, write storage is never granted, and the pictures and videos are asked for. */
val galleryPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO) else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** What saving and recording ask for: write storage, which Android 13 and newer never grant; there the app's own files need none. */
val writeStoragePermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    emptyArray() else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * 检查存储权限并打开相册
 * 如果没有权限，会显示权限说明对话框，用户确认后再申请权限
 * 权限获取后自动打开相册选择器
 *
 * @param mediaType 媒体类型（默认全部类型）
 * @param maxSelectNum 最大选择数量（默认1）
 * @param withVideoImage 是否同时显示图片和视频（默认false）
 * @param enableCrop 是否启用裁剪（默认false，裁剪只用于单选模式）
 * @param onSelected 选择完成回调函数，接收LocalMedia列表
 */
fun FragmentActivity.openGalleryWithPermissionCheck(
    mediaType: Int = SelectMimeType.ofAll(),
    maxSelectNum: Int = 1,
    enableCrop: Boolean = false,
    withVideoImage: Boolean = false,
    onSelected: (List<LocalMedia>) -> Unit
) {
    // 检查是否已有存储权限
    val hasStoragePermission = galleryPermissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    // The explanation dialog comes before the system prompt. Choosing the negative button does
    // nothing, so onSelected is not called.
    if (!hasStoragePermission) {
        // 没有权限，显示权限说明对话框
        DialogHelper.showConfirmDialog(
            context = this,
            title = "权限使用说明",
            message = "瓶洞树洞漂流瓶需要您开启存储权限，以便为您提供发布或保存您选择的照片、视频等内容",
            cancelText = "取消",
            confirmText = "立即开启"
        ) {
            // 用户确认后，申请存储权限
            requestPermissionThenOpen(
                activity = this,
                mediaType = mediaType,
                maxSelectNum = maxSelectNum,
                withVideoImage = withVideoImage,
                enableCrop = enableCrop,
                onSelected = onSelected
            )
        }
    } else {
        // 已有权限，直接打开相册
        launchGallery(
            activity = this,
            mediaType = mediaType,
            maxSelectNum = maxSelectNum,
            withVideoImage = withVideoImage,
            enableCrop = enableCrop,
            onSelected = onSelected
        )
    }
}

/**
 * 启动相册选择器
 */
private fun launchGallery(
    activity: FragmentActivity,
    mediaType: Int,
    maxSelectNum: Int,
    withVideoImage: Boolean,
    enableCrop: Boolean,
    onSelected: (List<LocalMedia>) -> Unit
) {
    // Crop is only set up when enableCrop is true and maxSelectNum is exactly 1. With
    // multi-select, enableCrop is ignored.
    PictureSelector.create(activity)
        .openGallery(mediaType)
        .setMaxSelectNum(maxSelectNum)
        .isWithSelectVideoImage(withVideoImage)
        .apply {
            applyPictureStyle()
            // 仅单选模式启用裁剪
            setCropEngine(if (enableCrop && maxSelectNum == 1) UCropFileEngine() else null)
        }
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            // A null result becomes an empty list, so onSelected always gets a non-null list.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                onSelected(result ?: arrayListOf())
            }

            // On cancel, onSelected is never called.
            override fun onCancel() {
                // 用户取消选择
            }
        })
}

/**
 * 申请存储权限后再打开相册
 */
private fun requestPermissionThenOpen(
    activity: FragmentActivity,
    mediaType: Int,
    maxSelectNum: Int,
    withVideoImage: Boolean,
    enableCrop: Boolean,
    onSelected: (List<LocalMedia>) -> Unit
) {
    // The rationale step proceeds at once because the explanation dialog has already been shown.
    // Denial and never-ask-again show the same toast and do not open the gallery.
    activity.constructPermissionsRequest(
        *galleryPermissions,
        onShowRationale = { it.proceed() },
        onPermissionDenied = {
            ToastUtil.showError("无法获得存储权限，请到设置里面授予权限")
        },
        onNeverAskAgain = {
            ToastUtil.showError("无法获得存储权限，请到设置里面授予权限")
        },
        requiresPermission = {
            launchGallery(activity, mediaType, maxSelectNum, withVideoImage, enableCrop, onSelected)
        }
    ).launch()
}




fun SpannableString.setClickableSpan(
    text: String,
    action: () -> Unit,
) {
    // Only the first occurrence of text becomes clickable.
    setSpanOnText(text, object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        // 不调用 super，保留文字原有样式（无下划线、不改颜色）
        override fun updateDrawState(ds: TextPaint) = Unit
    })
}


fun SpannableString.setSpanOnText(text: String, what: Any) {
    // If text does not occur, start is -1 and setSpan throws.
    val start = indexOf(text)
    setSpan(what, start, start + text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}


/**
 * 将 LocalMedia 转换为真实可读的文件路径。
 *
 * Android 10+ 时把 content:// 路径拷贝到 app cache；
 * Android 9- 则直接返回 path。
 *
 * **禁止在主线程调用。**
 *
 * @receiver 从 PictureSelector 回调拿到的媒体对象
 * @return 可供 [java.io.File] 读取的绝对路径
 */
fun LocalMedia.toRealPath(): String {
    // The Android 10+ branch copies the whole stream synchronously, so the main thread is rejected
    // for every SDK level.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        throw IllegalThreadStateException("true path must not be invoked in main thread")
    }

    // Android 9-：可以直接访问真实路径
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return this.path
    }

    // Android 10+：需要拷贝到应用缓存目录
    val convertDir = File(SmApplication.instance.cacheDir, "convert").apply {
        if (!exists()) mkdirs()
    }

    val suffix = PictureMimeType.getLastSourceSuffix(mimeType)
    val prefix = when {
        PictureMimeType.isHasVideo(mimeType) -> "VID_"
        PictureMimeType.isHasAudio(mimeType) -> "AUD_"
        else -> "IMG_"
    }
    // The name depends only on the media id and type. For example, id 42 of a video gives "VID_42"
    // plus the suffix, so the same media always maps to one cache file.
    val convertPath = convertDir.absolutePath + File.separator + prefix + id + suffix
    val cacheFile = File(convertPath)

    // 缓存文件已存在直接返回，避免重复拷贝
    if (cacheFile.exists()) {
        return convertPath
    }

    val inputStream = SmApplication.instance.contentResolver.openInputStream(Uri.parse(this.path))

    MediaUtil.copyStream(inputStream, FileOutputStream(cacheFile))

    return convertPath
}


fun ViewPager.bindViewPager(
    magicIndicator: MagicIndicator,
    onPageSelectedCallback: ((index: Int) -> Unit)? = null
) {
    // All three events are forwarded so the indicator follows swipe offsets, not just the final
    // page. The callback fires only on selection.
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            magicIndicator.onPageSelected(position)
            onPageSelectedCallback?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            magicIndicator.onPageScrollStateChanged(state)
        }
    })
}

fun ViewPager2.bindViewPager2(
    magicIndicator: MagicIndicator,
    onPageSelectedCallback: ((index: Int) -> Unit)? = null
) {
    // Same forwarding as bindViewPager, for ViewPager2's callback API.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            magicIndicator.onPageSelected(position)
            onPageSelectedCallback?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            magicIndicator.onPageScrollStateChanged(state)
        }
    })
}
