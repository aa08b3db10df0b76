/*
 * Seeds likes and comments between two accounts on the server, then checks how the app shows them.
 * The checks cover the interaction list, the mine tab's liked posts and comments, and the rank
 * boards.
 */
package com.quadabex.drift.feed

import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.model.DataNotification
import com.quadabex.drift.ui.post.InteractionsActivity
import com.quadabex.drift.ui.post.PostDetailActivity
import com.quadabex.drift.ui.rank.RankTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Interaction notifications, liked posts and my comments, rank boards. */
@RunWith(AppTestRunner::class)
class NoticeTest {
    @Test
    fun likesAndCommentsOfOthersShowAsNotices() {
        val bob = TestServer.register("13900030302", "Bob7")
        val alice = TestServer.register("13900030301", "Alice7")
        val pid = newPost(alice, "alice noticed post")
        api(bob, "POST", "feed/post/$pid/like/")
        newComment(bob, pid, "bob was here")
        val app = AppDriver().login("13900030301").clickId(R.id.tab_msg).clickId(R.id.btnNotice)
        assertTrue(app.screen(), app.activity is InteractionsActivity)
        // Newest first: Bob's comment, made after his like, heads the list, and the like shows as
        // a fixed text.
        assertEquals(listOf("bob was here", "赞了你的动态"), app.items<DataNotification>().map { it.content })
        assertTrue(app.screen().contains("Bob7"))
    }

    @Test
    fun likedPostsAndMyCommentsOpenThePost() {
        val bob = TestServer.register("13900030312", "Bob8")
        val alice = TestServer.register("13900030311", "Alice8")
        val liked = newPost(bob, "bob liked post")
        val commented = newPost(bob, "bob commented post")
        api(alice, "POST", "feed/post/$liked/like/")
        newComment(alice, commented, "alice remark")
        val app = AppDriver().login("13900030311").clickId(R.id.tab_mine).clickId(R.id.btnLikedPosts)
        app.click("bob liked post")
        assertTrue(app.screen(), app.activity is PostDetailActivity)
        // Two backs leave the post and the liked list for the mine tab, and then the comments list
        // is opened.
        app.back().back().clickId(R.id.btn_comments).click("alice remark")
        assertTrue(app.screen(), app.activity is PostDetailActivity && app.screen().contains("bob commented post"))
    }

    @Test
    fun rankBoardsShowMyPlace() {
        TestServer.register("13900030321", "Alice9")
        val app = AppDriver().login("13900030321").clickId(R.id.tab_feed).clickId(R.id.btnRank)
        assertTrue(app.screen(), app.activity is RankTabActivity)
        // Her own row joins her name, a status text and the board's value label with bars.
        assertTrue(app.screen(), app.screen().contains("Alice9 | 暂未上榜 | 魅力值"))
        // Switching to the other board changes the value label that is shown.
        app.click("富豪榜")
        assertTrue(app.screen(), app.screen().contains("财富值"))
    }
}
