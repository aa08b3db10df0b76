/*
 * Error toast telling the user to grant storage permission in settings.
 */
package app.ext

import app.util2.ToastUtil

object ShowStorageDeniedToast : () -> Unit {
    override fun invoke() {
        ToastUtil.showError("无法获得存储权限，请到设置里面授予权限")
    }
}
