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

/** P6 interaction notifications, P7 liked posts and my comments, P8 rank boards. */
@RunWith(AppTestRunner::class)
class NoticeTest {
    @Test
    fun likesAndCommentsOfOthersShowAsNotices() {
        val bob = TestServer.register("13900030302", "Bob7")
        val alice = TestServer.register("13900030301", "Alice7")
        val pid = newPost(alice, "alice noticed post")
        api(bob, "POST", "feed/post/$pid/like/")
        newComment(bob, pid, "bob was here")
        val app = AppDriver().login("13900030301").tapId(R.id.tab_msg).tapId(R.id.btnNotice)
        assertTrue(app.shown(), app.activity is InteractionsActivity)
        assertEquals(listOf("bob was here", "赞了你的动态"), app.items<DataNotification>().map { it.content })
        assertTrue(app.shown().contains("Bob7"))
    }

    @Test
    fun likedPostsAndMyCommentsOpenThePost() {
        val bob = TestServer.register("13900030312", "Bob8")
        val alice = TestServer.register("13900030311", "Alice8")
        val liked = newPost(bob, "bob liked post")
        val commented = newPost(bob, "bob commented post")
        api(alice, "POST", "feed/post/$liked/like/")
        newComment(alice, commented, "alice remark")
        val app = AppDriver().login("13900030311").tapId(R.id.tab_mine).tapId(R.id.btnLikedPosts)
        app.tap("bob liked post")
        assertTrue(app.shown(), app.activity is PostDetailActivity)
        app.back().back().tapId(R.id.btn_comments).tap("alice remark")
        assertTrue(app.shown(), app.activity is PostDetailActivity && app.shown().contains("bob commented post"))
    }

    @Test
    fun rankBoardsShowMyPlace() {
        TestServer.register("13900030321", "Alice9")
        val app = AppDriver().login("13900030321").tapId(R.id.tab_feed).tapId(R.id.btnRank)
        assertTrue(app.shown(), app.activity is RankTabActivity)
        assertTrue(app.shown(), app.shown().contains("Alice9 | 暂未上榜 | 魅力值"))
        app.tap("富豪榜")
        assertTrue(app.shown(), app.shown().contains("财富值"))
    }
}
