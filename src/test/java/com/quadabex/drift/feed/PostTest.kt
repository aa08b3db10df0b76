/*
 * Drives post detail, replies and the post menu in the app, and checks each result with direct API
 * reads as the author or as another user. Posts and comments are seeded through newPost and
 * newComment, so the app opens on existing data. The post helper fetches a post as any user, so
 * what each user can see can be compared.
 */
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

/** Post detail, replies, post and comment actions. */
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
        val app = AppDriver().login("13900030201").clickId(R.id.tab_feed).click("bob detail post")
        assertEquals("carol says", app.items<Comment>().single().content)
        // A blank comment is refused with a toast and nothing is sent.
        app.type("editText", "  ").clickId(R.id.btnSend)
        assertEquals("内容不能为空", app.toast())
        app.type("editText", "alice says").clickId(R.id.btnSend)
        // The list is newest first, and the server's count for the post rises to two.
        assertEquals(listOf("alice says", "carol says"), app.items<Comment>().map { it.content })
        assertTrue(post(bob, pid).contains("\"comment_count\": 2"))
        // The header and the comment rows both hold a tvLike, and restricting the tap to the app
        // bar keeps it on the post's own like.
        app.tapId(R.id.tvLike, within = R.id.appBarLayout)
        // The trailing created_at pins the exact count: without it, a like_count of 10 would also
        // contain the text for 1.
        assertTrue(app.screen(), post(alice, pid).contains("\"like_count\": 1, \"created_at\""))
        app.tapId(R.id.tvLike, within = R.id.appBarLayout)
        assertTrue(post(alice, pid).contains("\"like_count\": 0, \"created_at\""))
        app.click("carol says").click("举报")   // someone else's comment: report, no delete
        assertTrue(app.activity is FeedbackActivity)
        app.back().click("alice says").click("删除")
        // Only Carol's comment is left, checked by id, and the server list no longer has Alice's.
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
        val app = AppDriver().login("13900030211").clickId(R.id.tab_feed).click("bob replies post")
        app.click("bob reply")
        assertTrue(app.screen(), app.activity is RepliesActivity)
        // Choosing Bob's reply aims the next message at Bob.
        app.click("bob reply").click("回复").type("editText", "to bob").clickId(R.id.btnSend)
        // This one is sent without choosing a reply, so it goes to the comment's author, Carol.
        app.type("editText", "to carol").clickId(R.id.btnSend)
        val replies = api(carol, "GET", "feed/comment/$cid/replies/")
        // reply_user must come right after the user object and carry the target's id.
        assertTrue(replies, Regex("\"content\": \"to bob\", \"user\": \\{[^}]*\\}, \"reply_user\": \\{\"id\": \"${TestServer.userId(bob)}\"").containsMatchIn(replies))
        assertTrue(replies, Regex("\"content\": \"to carol\", \"user\": \\{[^}]*\\}, \"reply_user\": \\{\"id\": \"${TestServer.userId(carol)}\"").containsMatchIn(replies))
        app.click("to carol").click("删除")
        // Newest first after the deletion: Alice's remaining reply, then Bob's.
        assertEquals(listOf("to bob", "bob reply"), app.items<Reply>().map { it.content })
        assertFalse(api(carol, "GET", "feed/comment/$cid/replies/").contains("to carol"))
    }

    @Test
    fun ownPostGoesPrivateAndIsDeleted() {
        val bob = TestServer.register("13900030222", "Bob6")
        val alice = TestServer.register("13900030221", "Alice6")
        val pid = newPost(alice, "alice own post")
        val app = AppDriver().login("13900030221").clickId(R.id.tab_feed).click("alice own post")
        app.clickId(R.id.btnMore).click("仅自己可见")
        assertTrue(post(alice, pid).contains("\"is_private\": true"))
        // A private post is hidden from others, so Bob's read comes back with code 404.
        assertTrue(post(bob, pid).contains("\"code\": 404"))
        app.clickId(R.id.btnMore).click("全部人可见")
        assertTrue(post(bob, pid).contains("\"is_private\": false"))
        // The first click picks delete in the menu and the second confirms it.
        app.clickId(R.id.btnMore).click("删除").click("删除")
        assertTrue(post(alice, pid).contains("\"code\": 404"))
        // After the deletion, the detail screen is closed.
        assertFalse(app.activity is PostDetailActivity)
    }
}
