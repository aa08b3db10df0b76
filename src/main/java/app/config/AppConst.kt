/*
 * Holds process-wide shared values: a default key-value store, a main-thread coroutine scope and
 * Handler, and lazily read app version, theme colors and distribution channel. Each lazy property
 * reads SmApplication.instance on first access, so that instance must already be set, and the
 * value is then cached for the process. clearTmpCache launches on scope and moves to the IO
 * dispatcher to delete two cache subdirectories.
 */
package app.config

import android.os.Handler
import android.os.Looper
import com.meituan.android.walle.WalleChannelReader
import com.mlh.slplp.R
import com.tencent.mmkv.MMKV
import com.quadabex.drift.SmApplication
import app.ext.CoroutineLauncher
import app.ext.getColorCompat
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import app.util2.MediaUtil

object AppConst {
    val mmkv: MMKV = MMKV.defaultMMKV()

    // App id handed to WXAPIFactory.createWXAPI
    var tempString = ""

    /**
     * Runs on scope but does the deletes on IO so the main thread is not blocked; each folder is
     * checked first, so a missing one is skipped.
     */
    fun clearTmpCache() {
        CoroutineLauncher.launchSafely(scope, {
            withContext(Dispatchers.IO) {
                val context = SmApplication.instance
                val convertDir = File(context.cacheDir, "convert")
                val compressDir = File(context.cacheDir, "large_image")
                if (convertDir.exists()) {
                    MediaUtil.deleteRecursively(convertDir)
                }
                if (compressDir.exists()) {
                    MediaUtil.deleteRecursively(compressDir)
                }
            }
        })
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Main.immediate runs at
     * once when already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Flags 0 ask the package manager for no extra data; only the version fields are used.
     */
    val versionCode by lazy {
        val context = SmApplication.instance
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionCode
    }

    val versionName by lazy {
        val context = SmApplication.instance
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName
    }

    val mainColor by lazy {
        SmApplication.instance.getColorCompat(R.color.mainColor)
    }

    val errorColor by lazy {
        SmApplication.instance.getColorCompat(R.color.errorText)
    }

    /**
     * Read from the APK's Walle channel block; "s360" is returned when no channel is found.
     */
    val channel: String by lazy {
        val context = SmApplication.instance
        val default = "s360"
        WalleChannelReader.getChannel(context, default)
    }
}
