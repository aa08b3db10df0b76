/*
 * Download error handler that shows the throwable's message as an error toast.
 */
package app.ext

import app.util2.ToastUtil

object ShowDownloadErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtil.showError(it.message)
    }
}
