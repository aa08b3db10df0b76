package com.quadabex.drift.safety

import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.setting.TeenagerModeActivity
import com.quadabex.drift.ui.setting.TeenagerPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A user with a complete profile, logged in, on the settings screen. */
fun settings(phone: String): AppDriver {
    TestServer.register(phone, "U" + phone.takeLast(4))
    return AppDriver().login(phone).click("我的").click("设置")
}

/** Teenager mode on with a code entered twice, the lock at the next start, off with the code. */
@RunWith(AppTestRunner::class)
class TeenagerModeTest {
    @Test
    fun turnOnLockAndTurnOff() {
        val app = settings("13900070001").click("青少年模式").click("开启青少年模式")
        app.type("codeInput", "1234").type("codeInput", "4321")
        assertEquals("两次输入的密码不一致", app.toast())
        assertTrue(app.screen(), app.activity is TeenagerPwdActivity)
        app.type("codeInput", "1234")
        assertTrue(app.screen(), app.texts().contains("青少年模式已开启"))

        val again = AppDriver().start()
        assertTrue(again.screen(), again.activity is TeenagerModeActivity)
        again.click("关闭青少年模式").type("codeInput", "9999")
        assertEquals("密码错误，请重新输入", again.toast())
        again.type("codeInput", "1234")
        assertTrue(again.screen(), again.activity is MainActivity && !TeenagerModeActivity.hasPassword())
    }
}
