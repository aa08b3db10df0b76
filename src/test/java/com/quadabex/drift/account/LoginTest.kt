package com.quadabex.drift.account

import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.login.LoginActivity
import com.quadabex.drift.ui.login.SetProfile1Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** S2: log in by phone and SMS code; a wrong code is refused with the server's message. */
@RunWith(AppTestRunner::class)
class LoginTest {
    @Test
    fun newPhoneLogsInAndGoesToProfileSetup() {
        val app = AppDriver().login("13900000001")
        assertTrue(app.screen(), app.activity is SetProfile1Activity)
    }

    @Test
    fun wrongCodeIsRefused() {
        val app = AppDriver().start().clickId(R.id.btnAgree)
        app.type("etPhone", "13900000002").clickId(R.id.btnSMS)
        val wrong = if (TestServer.smsCode("13900000002") == "000000") "111111" else "000000"
        app.type("etSmsCode", wrong).clickId(R.id.tvPrivacy).clickId(R.id.btnLogin)
        assertTrue(app.activity is LoginActivity)
        assertEquals("验证码错误", app.toast())
    }
}
