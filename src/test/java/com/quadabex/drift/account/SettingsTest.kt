/*
 * Exercises the settings screen reached from the mine tab: logging out, the location switch, the
 * web pages, copying the support name, the about page and setting a password. UI actions go
 * through AppDriver, and TestServer is queried directly to confirm each change reached the server.
 */
package com.quadabex.drift.account

import android.content.ClipboardManager
import android.content.Context
import android.text.InputType
import android.widget.EditText
import app.drift.notify.UserManager
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.WebActivity
import com.quadabex.drift.ui.login.LoginActivity
import com.quadabex.drift.ui.setting.AboutUsActivity
import com.quadabex.drift.ui.setting.EditNameActivity
import com.quadabex.drift.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Log out and the settings hub. */
@RunWith(AppTestRunner::class)
class SettingsTest {
    /**
     * Starts from mainScreenAs with the given account and opens settings through the mine tab.
     */
    private fun settings(phone: String, nickname: String) =
        mainScreenAs(phone, nickname).clickId(R.id.tab_mine).clickId(R.id.btn_setting)

    @Test
    fun logoutClearsSessionAndOpensLogin() {
        val app = settings("13900010061", "Out61").click("退出登录").click("确定")
        assertTrue(app.screen(), app.activity is LoginActivity)
        assertNull(UserManager.user)
        // A fresh driver still lands on login, so the cleared session does not come back on the
        // next start.
        val again = AppDriver().start()
        assertTrue(again.screen(), again.activity is LoginActivity)
    }

    @Test
    fun hubTogglesLocationAndOpensPages() {
        val token = TestServer.register("13900010071", "Set71")
        val app = AppDriver().login("13900010071").clickId(R.id.tab_mine).clickId(R.id.btn_setting)
        // Each tap flips the switch and the server record is read right after it, so the pair of
        // taps checks false and then true.
        app.clickId(R.id.switch_hide_loc)
        assertTrue(TestServer.user(token).contains("\"location_visible\": false"))
        app.clickId(R.id.switch_hide_loc)
        assertTrue(TestServer.user(token).contains("\"location_visible\": true"))
        for (page in listOf("隐私政策", "用户协议")) {
            app.click(page)
            assertTrue(app.screen(), app.activity is WebActivity)
            // Finishing the web page and waiting 500 ms returns to settings before the next label
            // is clicked.
            app.activity.finish()
            app.settle(500)
        }
        app.click("联系客服").click("复制微信名")
        val clip = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("demo_support", clip.primaryClip!!.getItemAt(0).text.toString())
        app.click("关于我们")
        assertTrue(app.screen(), app.activity is AboutUsActivity && app.texts().contains("v2.1"))
        app.click("检查更新")
        assertEquals("已是最新版本", app.toast())
    }

    /** Set password: hidden input, fewer than 6 characters can't be saved, then login by password works. */
    @Test
    fun setPasswordNeedsSixCharacters() {
        val app = settings("13900010072", "Pwd72").click("设置密码")
        val field = app.activity.findViewById<EditText>(R.id.editText)
        // The text class combined with the password variation is what hides the typed characters.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType)
        // Seven characters are typed but only five are not spaces, and saving is refused with the
        // edit screen still open, so the padding does not count toward the six.
        app.type("editText", " 12345 ").click("保存")
        assertTrue(app.screen(), app.activity is EditNameActivity)
        app.type("editText", "abc123").click("保存")
        assertEquals("密码设置成功", app.toast())
        assertTrue(app.screen(), app.activity is SettingActivity)
        // A login made straight against the server with the new password returns an auth token,
        // which shows the password was stored.
        val login = TestServer.call("POST", "account/login/", """{"phone":"13900010072","phone_code":"86","password":"abc123"}""")
        assertTrue(login, login.contains("auth_token"))
    }
}
