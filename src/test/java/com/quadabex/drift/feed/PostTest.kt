package com.quadabex.drift.feed

import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.Reply
import com.quadabex.drift.ui.post.PostDetailActivity
import com.quadabex.drift.ui.post.RepliesActivity
import com.quadabex.drift.ui.setting.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** P3 post detail, P4 replies, P5 post and comment actions. */
@RunWith(AppTestRunner::class)
class PostTest {
    private fun post(token: String, id: String) = api(token, "GET", "feed/post/$id/")

    @Test
    fun detailCommentsAndLikes() {
        val bob = TestServer.register("13900030202", "Bob4")
        val carol = TestServer.register("13900030203", "Carol4")
        val alice = TestServer.register("13900030201", "Alice4")
        val pid = newPost(bob, "bob detail post")
        val cid = newComment(carol, pid, "carol says")
        val app = AppDriver().login("13900030201").tapId(R.id.tab_feed).tap("bob detail post")
        assertEquals("carol says", app.items<Comment>().single().content)
        app.write("editText", "  ").tapId(R.id.btnSend)
        assertEquals("内容不能为空", app.toast())
        app.write("editText", "alice says").tapId(R.id.btnSend)
        assertEquals(listOf("alice says", "carol says"), app.items<Comment>().map { it.content })
        assertTrue(post(bob, pid).contains("\"comment_count\": 2"))
        app.tapId(R.id.tvLike, within = R.id.appBarLayout)
        assertTrue(app.shown(), post(alice, pid).contains("\"like_count\": 1, \"created_at\""))
        app.tapId(R.id.tvLike, within = R.id.appBarLayout)
        assertTrue(post(alice, pid).contains("\"like_count\": 0, \"created_at\""))
        app.tap("carol says").tap("举报")   // someone else's comment: report, no delete
        assertTrue(app.activity is FeedbackActivity)
        app.back().tap("alice says").tap("删除")
        assertEquals(listOf(cid), app.items<Comment>().map { it.id })
        assertFalse(api(bob, "GET", "feed/post/$pid/comments/").contains("alice says"))
    }

    @Test
    fun repliesGoToTheChosenUserAndOwnOnesCanBeDeleted() {
        val bob = TestServer.register("13900030212", "Bob5")
        val carol = TestServer.register("13900030213", "Carol5")
        TestServer.register("13900030211", "Alice5")
        val pid = newPost(bob, "bob replies post")
        val cid = newComment(carol, pid, "carol comment")
        newComment(bob, pid, "bob reply", parent = cid)
        val app = AppDriver().login("13900030211").tapId(R.id.tab_feed).tap("bob replies post")
        app.tap("bob reply")
        assertTrue(app.shown(), app.activity is RepliesActivity)
        app.tap("bob reply").tap("回复").write("editText", "to bob").tapId(R.id.btnSend)
        app.write("editText", "to carol").tapId(R.id.btnSend)
        val replies = api(carol, "GET", "feed/comment/$cid/replies/")
        assertTrue(replies, Regex("\"content\": \"to bob\", \"user\": \\{[^}]*\\}, \"reply_user\": \\{\"id\": \"${userId(bob)}\"").containsMatchIn(replies))
        assertTrue(replies, Regex("\"content\": \"to carol\", \"user\": \\{[^}]*\\}, \"reply_user\": \\{\"id\": \"${userId(carol)}\"").containsMatchIn(replies))
        app.tap("to carol").tap("删除")
        assertEquals(listOf("to bob", "bob reply"), app.items<Reply>().map { it.content })
        assertFalse(api(carol, "GET", "feed/comment/$cid/replies/").contains("to carol"))
    }

    @Test
    fun ownPostGoesPrivateAndIsDeleted() {
        val bob = TestServer.register("13900030222", "Bob6")
        val alice = TestServer.register("13900030221", "Alice6")
        val pid = newPost(alice, "alice own post")
        val app = AppDriver().login("13900030221").tapId(R.id.tab_feed).tap("alice own post")
        app.tapId(R.id.btnMore).tap("仅自己可见")
        assertTrue(post(alice, pid).contains("\"is_private\": true"))
        assertTrue(post(bob, pid).contains("\"code\": 404"))
        app.tapId(R.id.btnMore).tap("全部人可见")
        assertTrue(post(bob, pid).contains("\"is_private\": false"))
        app.tapId(R.id.btnMore).tap("删除").tap("删除")
        assertTrue(post(alice, pid).contains("\"code\": 404"))
        assertFalse(app.activity is PostDetailActivity)
    }
}
