/*
 * Deletes an account from settings. It requests an SMS code and checks the resend countdown, then
 * submits a wrong code and stays on the screen. Finally the server's real code returns the app to
 * login and the old token is refused.
 */
package com.quadabex.drift.safety

import android.widget.TextView
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.login.LoginActivity
import com.quadabex.drift.ui.setting.WriteOffActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The account is deleted with the SMS code; a wrong code is refused. */
@RunWith(AppTestRunner::class)
class WriteOffTest {
    @Test
    fun deleteAccountWithSmsCode() {
        val phone = "13900070021"
        val token = TestServer.register(phone, "注销一")
        val app = AppDriver().login(phone).click("我的").click("设置").click("注销账号")
        assertTrue(app.screen(), app.activity is WriteOffActivity && app.texts().contains("+86 $phone"))
        app.click("获取验证码")
        assertEquals("验证码已发送，请稍后", app.toast())
        val sent = app.activity.findViewById<TextView>(R.id.getSmsCode)
        // The button turns into a resend countdown whose count starts with 5.
        assertTrue(sent.text.toString(), sent.text.startsWith("重新发送（5"))
        val code = TestServer.smsCode(phone)
        // The wrong code is chosen to differ from the real one, whatever that is.
        app.type("etSmsCode", if (code == "000000") "111111" else "000000").clickId(R.id.btnWriteOff).click("是")
        assertEquals("验证码错误", app.toast())
        assertTrue(app.screen(), app.activity is WriteOffActivity)

        app.type("etSmsCode", code).clickId(R.id.btnWriteOff).click("是")
        assertTrue(app.screen(), app.activity is LoginActivity)
        // After deletion the old token gets Unauthorized from the server.
        assertTrue(TestServer.call("GET", "user/", null, token).contains("Unauthorized"))
    }
}
