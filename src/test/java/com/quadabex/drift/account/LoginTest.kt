/*
 * Logs in through LoginActivity against the test server, after agreeing to the privacy notice on
 * the splash screen. Codes and passwords come from TestServer set-up calls. Each refusal is
 * checked by its toast text, and a success by the activity that follows.
 */
package com.quadabex.drift.account

import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.login.ChooseCountryActivity

/** Log in by phone and SMS code; a wrong code is refused with the server's message. */
@RunWith(AppTestRunner::class)
class LoginTest {
    @Test
    fun wrongCodeIsRefused() {
        val app = AppDriver().start().clickId(R.id.btnAgree)
        app.type("etPhone", "13900000002").clickId(R.id.btnSMS)
        // The wrong code must differ from the one really sent: 000000, or 111111 when 000000 was
        // the real code.
        val wrong = if (TestServer.smsCode("13900000002") == "000000") "111111" else "000000"
        app.type("etSmsCode", wrong).clickId(R.id.tvPrivacy).clickId(R.id.btnLogin)
        assertTrue(app.activity is LoginActivity)
        assertEquals("验证码错误", app.toast())
    }

    /** Phone + password: an empty phone and a wrong password are refused, the right one logs in. */
    @Test
    fun passwordLogin() {
        // The token that register returns is the one set_password needs, so the password belongs
        // to the user of this phone.
        TestServer.call("PUT", "account/set_password/", """{"password":"sea2024"}""", TestServer.register("13900010021", "Pwd21"))
        val app = AppDriver().start().clickId(R.id.btnAgree).clickId(R.id.pwdLogin).clickId(R.id.tvPrivacy)
        app.type("etPwd", "sea2024").clickId(R.id.btnLogin)
        assertEquals("请输入手机号", app.toast())
        app.type("etPhone", "13900010021").type("etPwd", "sea2025").clickId(R.id.btnLogin)
        assertEquals("手机号或密码错误", app.toast())
        app.type("etPwd", "sea2024").clickId(R.id.btnLogin)
        assertTrue(app.screen(), app.activity is MainActivity)
    }

    @Test
    fun countryCodeComesBackToField() {
        val app = AppDriver().start().clickId(R.id.btnAgree)
        // Kept so that the chosen code can be read back from its field once the chooser has
        // closed.
        val login = app.activity
        app.clickId(R.id.country_code)
        val chooser = app.activity
        assertTrue(app.screen(), chooser is ChooseCountryActivity)
        app.click("中国香港")
        // The field is read only after this settle, once the chooser's choice has come back to the
        // login screen.
        app.settle(500)
        assertEquals("+852", login.findViewById<android.widget.TextView>(R.id.country_code).text.toString())
    }
}
