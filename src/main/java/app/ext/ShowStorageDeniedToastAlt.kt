/*
 * The same storage-permission error toast, used by downloadMedia for never-ask-again.
 */
package app.ext

import app.util2.ToastUtil

object ShowStorageDeniedToastAlt : () -> Unit {
    override fun invoke() {
        ToastUtil.showError("无法获得存储权限，请到设置里面授予权限")
    }
}
