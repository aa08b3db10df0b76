package app.drift.notify

import android.content.Intent
import android.net.Uri
import api.OtherRepo
import app.config.AppConst
import app.config.BaseActivity
import app.ext.launchWithErrorHandling
import app.util2.DialogHelper
import app.util2.ToastUtil

/**
 * Asks other/update/ whether a newer build than this one exists and offers it in a dialog.
 */
class UpdateHelper(private val activity: BaseActivity) {

    /**
     * [force] marks the check the app runs on its own at start: it stays silent when there is
     * nothing new or the check fails. A check the user asked for says so instead.
     */
    fun checkUpdate(force: Boolean) {
        activity.launchWithErrorHandling(block = {
            val data = OtherRepo.checkUpdate(AppConst.versionCode)
            if (data.version > AppConst.versionCode) {
                DialogHelper.showCommonDialog(
                    activity,
                    title = data.title,
                    content = data.description,
                    // A forced update offers no way to go on without it.
                    txtLeft = if (data.force) "" else "以后再说",
                    txtRight = "立即更新",
                    canceledOnTouchOutside = !data.force,
                    rightClick = { openDownload(data.url, data.store_url) }
                )
            } else if (!force) {
                ToastUtil.showInfo("已是最新版本")
            }
        }, onError = {
            if (!force) ToastUtil.showError(it.message)
        })
    }

    /** Opens the app store page when there is one, else the download link. */
    private fun openDownload(url: String?, storeUrl: String?) {
        val target = storeUrl.takeUnless { it.isNullOrEmpty() } ?: url
        if (target.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
        } catch (e: Exception) {
            ToastUtil.showError("无法打开下载地址")
        }
    }
}
