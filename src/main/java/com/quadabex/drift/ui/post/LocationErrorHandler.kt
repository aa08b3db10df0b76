/*
 * Shows an error toast when fetching the current city fails.
 */
package com.quadabex.drift.ui.post

import app.util2.ToastUtil

object LocationErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtil.showError("无法获取当前位置")
    }

}
