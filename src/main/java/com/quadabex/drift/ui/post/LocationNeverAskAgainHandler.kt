/*
 * Shows an error toast when location permission is permanently refused.
 */
package com.quadabex.drift.ui.post

import app.util2.ToastUtil

object LocationNeverAskAgainHandler : () -> Unit {
    override fun invoke() {
        ToastUtil.showError("无法获得定位权限，请到设置里面授予权限")
    }

}
