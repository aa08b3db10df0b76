/*
 * Builds follow, fan and block relations on the server first, then walks the three lists from the
 * mine tab and checks both the toasts and the server state afterwards.
 */
package com.quadabex.drift.account

import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Follow list (unfollow after a confirm), fans list (follow back), block list (unblock). */
@RunWith(AppTestRunner::class)
class UserListTest {
    @Test
    fun followFansAndBlockLists() {
        // Through direct server calls made before the app logs in, me follows Idol92, Fan93
        // follows me, and me blocks Foe94.
        val me = TestServer.register("13900010091", "List91")
        follow(me, TestServer.register("13900010092", "Idol92"))
        follow(TestServer.register("13900010093", "Fan93"), me)
        TestServer.call("POST", "user/${TestServer.userId(TestServer.register("13900010094", "Foe94"))}/block/", """{"block":true}""", me)
        val app = AppDriver().login("13900010091").clickId(R.id.tab_mine)

        app.clickId(R.id.btn_follow)
        assertTrue(app.screen(), "Idol92" in app.texts())
        app.click("取消关注").click("确定")
        assertEquals("已取消关注", app.toast())
        assertFalse(app.screen(), "Idol92" in app.texts())
        // Finishing the list and settling returns to the mine tab, so the next button is on
        // screen.
        app.activity.finish()

        app.settle(500).clickId(R.id.btn_fans)
        assertTrue(app.screen(), "Fan93" in app.texts())
        app.click("关注")
        assertEquals("已关注", app.toast())
        app.activity.finish()

        app.settle(500).clickId(R.id.btn_setting).click("黑名单")
        assertTrue(app.screen(), "Foe94" in app.texts())
        app.click("移除黑名单")
        assertEquals("已取消拉黑", app.toast())

        // After the unfollow and the follow back, the server's follow data names Fan93 and no
        // longer Idol92, and the block list is empty.
        val follows = TestServer.call("GET", "user/followers/", null, me)
        assertTrue(follows, "Fan93" in follows && "Idol92" !in follows)
        assertTrue(TestServer.call("GET", "user/block_list/", null, me).contains("\"count\": 0"))
    }
}
