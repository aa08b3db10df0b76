/*
 * Drives two real-name checks through their input rules up to the face check, which fails here,
 * and asserts what each screen refuses. The first is the teenager-mode code reset; the second is
 * the account's name authentication, where the camera permission comes first. The third test
 * stores a passed authentication through the API, using id_auth and then id_auth_verify with the
 * returned cert_id, and checks the masked certificate page.
 */
package com.quadabex.drift.safety

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.auth.AuthSuccessActivity
import com.quadabex.drift.ui.auth.NameAuthActivity
import com.quadabex.drift.ui.setting.TeenagerModeActivity
import com.quadabex.drift.ui.setting.TeenagerVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The real-name checks reach the face check, which can't succeed here, and are refused as coded. */
@RunWith(AppTestRunner::class)
class RealNameTest {
    /**
     * This is the full number each test uses where a valid one is needed; take(14) and dropLast(1)
     * cut it into incomplete inputs.
     */
    private val adult = "110101199003071233"

    @Test
    fun teenagerResetReachesFaceCheck() {
        // The code has to be typed twice to turn the mode on; closing the mode then leads to the
        // code screen with its forget link.
        val app = settings("13900070011").click("青少年模式").click("开启青少年模式")
            .type("codeInput", "2468").type("codeInput", "2468").click("关闭青少年模式")
        val forget = app.activity.findViewById<TextView>(R.id.forgetText)
        (forget.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(forget) }
        app.settle()
        assertTrue(app.screen(), app.activity is TeenagerVerifyActivity)
        app.type("etName", "张三").type("etIdCard", adult.take(14))
        // A 14-character number keeps the commit button disabled.
        assertFalse(app.activity.findViewById<TextView>(R.id.commitButton).isEnabled)
        app.type("etIdCard", "11010120150307123X").click("提交")
        // This number is refused with the under-18 toast before any face check.
        assertEquals("未满18周岁", app.toast())
        app.type("etIdCard", adult).click("提交")
        // With the face check failing, the code set earlier stays in place.
        assertEquals("认证失败", app.toast())
        assertTrue(TeenagerModeActivity.hasPassword())
    }

    @Test
    fun nameAuthReachesFaceCheck() {
        val token = TestServer.register("13900070012", "实名一")
        val app = AppDriver().login("13900070012").click("我的").clickId(R.id.btnAuth)
        assertTrue(app.screen(), app.activity is NameAuthActivity)
        app.type("etName", "李四").type("etIdCard", adult.dropLast(1))
        // On this screen tvLabel is the submit control, and it stays disabled while the number is
        // one character short.
        assertFalse(app.activity.findViewById<TextView>(R.id.tvLabel).isEnabled)
        // Denying the camera stops the flow before the number is checked at all.
        app.type("etIdCard", "110101199003071234").click("提交").answerPermission(false) // the camera, asked for first
        assertEquals("缺少相机权限", app.toast())
        // A second submit shows the app's reason dialog before asking again; once the camera is
        // granted, the format check rejects this number.
        app.click("提交").click("确定").answerPermission(true) // asked again after the app's reason
        assertEquals("身份证号码格式错误", app.toast())
        app.type("etIdCard", adult).click("提交")
        // After the failed face check the user remains on the page and the server still reports
        // is_auth false.
        assertEquals("认证失败（-1）", app.toast())
        assertTrue(app.screen(), app.activity is NameAuthActivity)
        assertTrue(TestServer.call("GET", "user/", null, token).contains("\"is_auth\": false"))
    }

    @Test
    fun authenticatedUserSeesCertificate() {
        // Set-up through the API (the vendor's face check passed on the server): the page shows the stored certificate.
        val token = TestServer.register("13900070013", "实名二")
        // The cert_id is pulled out of the id_auth answer by regex; !! fails the test if the
        // answer has none.
        val cert = Regex("\"cert_id\"\\s*:\\s*\"(\\w+)\"").find(TestServer.call("POST", "user/id_auth/",
            """{"auth_type":"name_auth","cert_name":"王小明","cert_no":"440305198511201231","meta_info":"{}"}""", token))!!.groupValues[1]
        TestServer.call("POST", "user/id_auth_verify/", """{"auth_type":"name_auth","cert_id":"$cert"}""", token)
        val done = AppDriver().login("13900070013").click("我的")
        assertTrue(done.screen(), done.texts().contains("已认证"))
        done.clickId(R.id.btnAuth)
        assertTrue(done.screen(), done.activity is AuthSuccessActivity)
        // The name keeps only its first character, and the number keeps its first four and last
        // four digits.
        assertTrue(done.screen(), done.texts().containsAll(listOf("王**", "4403**********1231")))
    }
}
