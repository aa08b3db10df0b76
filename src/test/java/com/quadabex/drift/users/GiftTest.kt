package com.quadabex.drift.users

import android.widget.TextView
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** U5: the gift dialog of the chat screen; too few coins are refused. */
@RunWith(AppTestRunner::class)
class GiftTest {
    private fun chatWith(phone: String, name: String) = AppDriver().login(phone).searchUsers(name).click("ID：")
        .clickId(R.id.btnChat)

    @Test
    fun giftWithoutCoinsIsRefusedAndCountIsPicked() {
        TestServer.register("13900040601", "Gifter")
        val b = TestServer.register("13900040602", "Giftee")
        val app = chatWith("13900040601", "Giftee").clickId(R.id.btnGift)
        assertTrue(app.screen(), app.texts().containsAll(listOf("玫瑰", "城堡", "5200 钻", "充值", "赠送")))
        app.clickId(R.id.countLayout).click("我爱你")
        assertEquals("520", (app.allViews()
            .last { it.id == R.id.tv_select_count } as TextView).text.toString())
        app.click("香水").click("赠送")
        assertEquals("余额不足，请先充值", app.toast())
        assertTrue(app.screen(), app.texts().contains("赠送"))
        assertTrue(TestServer.call("GET", "gift/user_wall/?user_id=${idOf(me(b))}", null, b).contains("\"count\": 0"))
        app.click("充值")
        assertEquals("RechargeActivity", app.activity.javaClass.simpleName)
    }
}
