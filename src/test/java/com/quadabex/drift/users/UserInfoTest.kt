/*
 * Tests user search, profiles, following, and blocking in both directions, checking both the
 * screens and the server's copy of each user. The file also defines userSeen, a top-level helper
 * shared with VisitorTest in the same package. It fetches a user's profile from the server with a
 * given token. Server-side state is checked by substring matches on the raw JSON text.
 */
package com.quadabex.drift.users

import android.app.NotificationManager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.chat.ChatActivity
import com.quadabex.drift.ui.user.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The user's own id and fields as the server holds them, read with [token]. */
internal fun userSeen(token: String, id: String) = TestServer.call("GET", "user/$id/", null, token)

/** Search, profile, follow/unfollow, chat, block/unblock, blocked-by hint. */
@RunWith(AppTestRunner::class)
class UserInfoTest {
    @Test
    fun searchHighlightsAndOpensProfile() {
        TestServer.register("13900040101", "Searcher")
        TestServer.register("13900040102", "Zephyrine")
        // A query of spaces only must be rejected before any search runs.
        val app = AppDriver().login("13900040101").searchUsers("  ")
        assertEquals("关键词不能为空", app.toast())
        // After the rejection no pull-to-refresh spinner may be left spinning.
        assertTrue(app.screen(), app.allViews().filterIsInstance<SwipeRefreshLayout>().none { it.isRefreshing })
        app.searchUsers("zephyr")
        val name = app.allViews().last { it.id == R.id.tvName } as TextView
        // The lower-case query still matches the name. Its first 6 characters, the length of
        // "zephyr", must carry a colour span.
        val spans = (name.text as Spanned).getSpans(0, 6, ForegroundColorSpan::class.java)
        assertTrue(app.screen(), spans.isNotEmpty())
        // Tapping the result's ID label opens that user's profile.
        app.click("ID：")
        assertTrue(app.screen(), app.activity is UserInfoActivity && app.texts().contains("私聊"))
    }

    @Test
    fun profileFollowsUnfollowsAndOpensChat() {
        TestServer.register("13900040201", "Quilla")
        val bob = TestServer.register("13900040202", "Xavierus")
        val app = AppDriver().login("13900040201").searchUsers("Xavierus").click("ID：")
        assertTrue(app.screen(), app.texts().containsAll(listOf("动态", "礼物", "没有发布任何动态", "关注", "私聊")))
        app.click("关注")
        assertEquals("已关注", app.toast())
        // The follow is checked in the followed user's own record, where fans_count goes to 1.
        assertTrue(userSeen(bob, TestServer.userId(bob)).contains("\"fans_count\": 1"))
        // Unfollowing asks for confirmation first, and fans_count returns to 0.
        app.click("已关注").click("确定")
        assertEquals("已取消关注", app.toast())
        assertTrue(userSeen(bob, TestServer.userId(bob)).contains("\"fans_count\": 0"))
        app.clickId(R.id.btnChat)
        assertTrue(app.screen(), app.activity is ChatActivity)
    }

    @Test
    fun blockInChatReachesOpenProfile() {
        val a = TestServer.register("13900040301", "Ulrika")
        val b = TestServer.register("13900040302", "Wendeline")
        val app = AppDriver().login("13900040301").searchUsers("Wendeline").click("ID：")
        // The block is made from the chat's more menu and confirmed.
        app.clickId(R.id.btnChat).clickId(R.id.btnMore).click("拉黑").click("确定")
        assertEquals("已拉黑", app.toast())
        // The blocker's view of the other user reads user_relation as "block".
        assertTrue(userSeen(a, TestServer.userId(b)).contains("\"user_relation\": \"block\""))
        // Going back lands on the still-open profile, whose right-hand menu now offers to unblock.
        app.back().clickId(R.id.btnRight).click("取消拉黑")
        assertEquals("已取消拉黑", app.toast())
        assertTrue(userSeen(a, TestServer.userId(b)).contains("\"user_relation\": \"\""))
    }

    @Test
    fun blockedByOtherShowsHintOnTabs() {
        val a = TestServer.register("13900120301", "Blanche")
        val b = TestServer.register("13900120302", "Barnaby")
        // The follow is made through the API, before the blocked user ever logs in.
        TestServer.call("POST", "user/${TestServer.userId(b)}/follow/", """{"follow":true}""", a)
        TestServer.call("POST", "user/${TestServer.userId(b)}/block/", """{"block":true}""", a)
        val app = AppDriver().login("13900120302")
        val nm = app.activity.getSystemService(NotificationManager::class.java)
        // Sending the content intent of the one notification on the "drift" channel stands in for
        // tapping it.
        shadowOf(nm).allNotifications.single { it.channelId == "drift" }.contentIntent.send()
        app.settle()
        // The blocked user's profile view shows the hint instead of the chat button.
        assertTrue(app.screen(), app.activity is UserInfoActivity && "对方已将你拉黑" in app.texts() && "私聊" !in app.texts())
        app.click("礼物")
        // The hint also appears on the gifts tab.
        assertTrue(app.screen(), "对方已将你拉黑" in app.texts())
    }
}
