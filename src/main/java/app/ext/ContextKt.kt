package app.ext

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.BaseActivity
import app.util2.DialogHelper
import app.util2.MediaUtil
import app.util2.ToastUtil
import com.mlh.slplp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.io.File

/**
 * 创建加载对话框
 */
fun Context.createLoadingDialog(cancelable: Boolean): AlertDialog =
    AlertDialog.Builder(this, R.style.Loading).setCancelable(cancelable)
        .setView(LoadingView(this))
        .create()

/**
 * 复制到剪切板
 */
fun Context.copyToClipboard(content: String) {
    val manager: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("label", content)
    manager.setPrimaryClip(clipData)
    ToastUtil.showInfo("已复制到剪切板")
}

// 获取activity的根视图
fun Activity.getContentView(): ViewGroup =
    window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

fun AppCompatActivity.downloadMedia(url: String?, isVideo: Boolean, extension: String) {
    // Null, empty and non-"http" URLs return before any permission prompt; "https" passes because
    // it starts with "http".
    if (url.isNullOrEmpty() || !url.startsWith("http")) {
        return
    }
    // Everything from the first "!" on is dropped; a URL without "!" is used whole.
    val realUrl = url.substringBefore("!")
    // Read storage is asked for with write storage, and neither from Android 13 on.
    constructPermissionsRequest(
        *writeStoragePermissions.flatMap { listOf(it, Manifest.permission.READ_EXTERNAL_STORAGE) }.toTypedArray(),
        onShowRationale = { request ->
            DialogHelper.showConfirmDialog(
                this,
                message = "保存图片或视频，请您允许APP向您获取读写手机存储的权限",
                onCancel = request::cancel,
                onConfirm = request::proceed
            )
        },
        onPermissionDenied = ShowStorageDeniedToast,
        onNeverAskAgain = ShowStorageDeniedToastAlt,
        ) {
        // Runs only once the storage permissions are granted (from Android 13 on, none are asked).
        // The loading dialog shows only when this activity is a BaseActivity, and onComplete dismisses it.
        launchWithErrorHandling(block = {
            val destFile = File(
                Environment.getExternalStoragePublicDirectory(
                    if (isVideo)
                        Environment.DIRECTORY_MOVIES
                    else
                        Environment.DIRECTORY_PICTURES
                ),
                "${System.currentTimeMillis()}.$extension"
            )
            (this@downloadMedia as? BaseActivity)?.loadingDialog?.show()
            withContext(Dispatchers.IO) {
                MediaUtil.downloadToFile(realUrl, destFile)
            }
            MediaScannerConnection.scanFile(
                this@downloadMedia,
                arrayOf(destFile.absolutePath),
                null,
                null
            )
            ToastUtil.showInfo("保存成功")
        }, onError = ShowDownloadErrorToast, onComplete = {
            (this@downloadMedia as? BaseActivity)?.loadingDialog?.dismiss()
        })
    }.launch()
}

/**
 * Walks the baseContext chain and returns null once it reaches a context that is not a
 * ContextWrapper without meeting an AppCompatActivity.
 */
fun Context.findAppCompatActivity(): AppCompatActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun Context.getColorCompat(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getDrawableCompat(id: Int): Drawable {
    // Throws NullPointerException when the resource cannot be loaded as a drawable.
    return AppCompatResources.getDrawable(this, id)!!
}

fun Context.getMipmapResourceId(name: String): Int {
    return try {
        // getIdentifier gives 0 for a missing name, and the catch maps errors to 0 too, so callers
        // must check for 0.
        resources.getIdentifier(name, "mipmap", packageName)
    } catch (ex: Exception) {
        0
    }
}

/**
 * True once finish() has been called or after onDestroy.
 */
fun AppCompatActivity.isActivityGone() = isFinishing || isDestroyed

fun AppCompatActivity.launchWithErrorHandling(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = IgnoreErrorHandler,
    onComplete: () -> Unit = EmptyCompleteAction,
): Job {
    return CoroutineLauncher.launchSafely(lifecycleScope, block, onError, onComplete)
}

fun Fragment.launchInFragment(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = IgnoreFragmentErrorHandler,
    onComplete: () -> Unit = EmptyFragmentCompleteAction,
): Job {
    // Bound to the view lifecycle, so call only while the fragment's view exists; the job is
    // cancelled at onDestroyView.
    return CoroutineLauncher.launchSafely(viewLifecycleOwner.lifecycleScope, block, onError, onComplete)
}

fun <D> AppCompatActivity.observeWhenActivity(
    flow: Flow<D>,
    state: Lifecycle.State = Lifecycle.State.CREATED,
    collectFunc: suspend (D) -> Unit
) {
    launchWithErrorHandling(block = {
        repeatOnLifecycle(state) {
            flow.collect { collectFunc(it) }
        }
    })
}

fun <D> Fragment.observeWhenFragment(
    flow: Flow<D>,
    state: Lifecycle.State = Lifecycle.State.CREATED,
    collectFunc: suspend (D) -> Unit
) {
    launchInFragment(block = {
        repeatOnLifecycle(state) {
            flow.collect { collectFunc(it) }
        }
    })
}

fun Context.getScreenWidth() = resources.displayMetrics.widthPixels

fun Activity.setTransparentStatusBar() {
    window.setTransparentStatusBarWindow()
}

fun Window.setTransparentStatusBarWindow() {
    statusBarColor = Color.TRANSPARENT
    // OR keeps the existing flags; content then draws under the status bar and must pad itself,
    // e.g. by getStatusBarHeight().
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun DialogFragment.setDialogWidth(width: Int) {
    // Does nothing until the dialog and its window exist.
    val window = dialog?.window ?: return
    val attributes = window.attributes
    attributes.width = width
    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    attributes.gravity = Gravity.CENTER
    window.attributes = attributes
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

fun Window.setLightStatusBar(isDark: Boolean) {
    if (Build.VERSION.SDK_INT >= 30) {
        // The mask limits the change to the light-status-bar bit; isDark false sets it, true
        // clears it.
        insetsController?.setSystemBarsAppearance(
            if (!isDark) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else decorView.systemUiVisibility =
        if (!isDark) decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

/**
 * A missing dimen gives id 0, and getDimensionPixelSize then throws Resources.NotFoundException.
 */
fun Context.getStatusBarHeight(): Int {
    return resources.getDimensionPixelSize(
        resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
    )
}
