/*
 * Settings screen that wires its switches and layout-bound click handlers to local preferences,
 * the profile API and other screens. The "gxh" switch reads and writes a boolean directly in
 * default MMKV, defaulting to true. The location switch works the other way round: its checked
 * state mirrors UserManager.userState, and a user tap sends a profile update whose result comes
 * back through that state. The remaining handlers take a View so the layout can bind them by name,
 * and each one opens a screen, a web page or a confirmation dialog.
 */
package com.quadabex.drift.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch
import api.UserRepo
import com.mlh.slplp.R
import com.tencent.mmkv.MMKV
import com.quadabex.drift.SmApplication
import com.quadabex.drift.model.ProfileRequest
import com.quadabex.drift.ui.WebActivity
import app.config.BaseActivity
import app.config.initiallyLoadWithProgress
import app.ext.copyToClipboard
import app.ext.observeWhenActivity
import app.drift.notify.UserManager
import app.util2.DialogHelper

class SettingActivity : BaseActivity(R.layout.activity_setting) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "设置"
        val switchLock = findViewById<Switch>(R.id.switchLock)
        switchLock.isChecked = MMKV.defaultMMKV().decodeBool("gxh", true)
        // The listener is attached after the initial value is set, so loading the stored value
        // does not write it straight back.
        switchLock.setOnCheckedChangeListener { _, isChecked -> MMKV.defaultMMKV().encode("gxh", isChecked) }

        val switchHideLocation = findViewById<Switch>(R.id.switch_hide_loc)
        // This is a click listener rather than a checked-change listener, so the programmatic
        // update from userState below does not send another profile request.
        switchHideLocation.setOnClickListener { hideLocation(switchHideLocation.isChecked) }
        observeWhenActivity(UserManager.userState) {
            if (it != null)
                // Checked means hidden: a false or null location_visible checks the switch, and
                // only true unchecks it.
                switchHideLocation.isChecked = it.location_visible != true
        }
    }

    fun hideLocation(hiddenLocation: Boolean) {
        initiallyLoadWithProgress({
            val updateUser = ProfileRequest()
            // Inverts the flag, so a checked switch (true) sends location_visible = false.
            updateUser.location_visible = !hiddenLocation
            UserRepo.updateUser(updateUser)
        }, {})
    }

    fun onWriteOff(view: View) {
        startActivity(Intent(this, WriteOffActivity::class.java))
    }

    fun onPrivacy(view: View) {
        WebActivity.start(this, "http://www.app-site.example/docs/app_privacy.html")
    }

    fun onUserDeal(view: View) {
        WebActivity.start(this, "http://www.app-site.example/docs/user_privacy.html")
    }

    fun onLogout(view: View) {
        DialogHelper.showCommonDialog(this, "退出登录", "退出后你将无法收到别人的信息，别人也无法找到你，是否继续？") {
            SmApplication.instance.logout()
        }
    }

    fun onAboutUs(view: View) {
        startActivity(Intent(this, AboutUsActivity::class.java))
    }

    fun onFeedback(view: View) {
        FeedbackActivity.start(this, "feedback")
    }

    fun onTeenagerModeClick(view: View) {
        startActivity(Intent(this, TeenagerModeActivity::class.java))
    }

    fun onServiceClick(view: View) {
        DialogHelper.showCommonDialog(this, content = "添加微信 demo_support 进行联系", txtLeft = "", txtRight = "复制微信名") {
            copyToClipboard("demo_support")
        }
    }

    fun onBlocks(view: View) {
        UserListActivity.start(this, "block")
    }

    fun onSetPwd(view: View) {
        EditNameActivity.start(this, 2, "")
    }
}
