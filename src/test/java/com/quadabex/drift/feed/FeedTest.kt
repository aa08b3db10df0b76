/*
 * Covers the feed tab's two pages and post creation against TestServer. The pages are read through
 * lists<Post>(), which orders the lists by screen x. Index 0 is therefore the follow page and
 * index 1 the recommend page.
 */
package com.quadabex.drift.feed

import android.view.ViewGroup
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.Gallery
import com.quadabex.drift.TestServer
import com.quadabex.drift.model.Post
import com.quadabex.drift.ui.post.CreatePostActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL

/** Feed lists and creating a post. */
@RunWith(AppTestRunner::class)
class FeedTest {
    @Test
    fun followAndRecommendListsPageByTwenty() {
        val bob = TestServer.register("13900030102", "Bob1")
        val carol = TestServer.register("13900030103", "Carol1")
        val alice = TestServer.register("13900030101", "Alice1")
        // Twenty-one posts from the followed user exceed one page, and Carol's later post tops the
        // recommend list.
        for (i in 1..21) newPost(bob, "bob post $i")
        newPost(carol, "carol post")
        api(alice, "POST", "user/${TestServer.userId(bob)}/follow/", """{"follow":true}""")
        val app = AppDriver().login("13900030101").clickId(R.id.tab_feed)
        val (follow, recommend) = app.lists<Post>()
        assertEquals(listOf("carol post", "bob post 21"), recommend.take(2).map { it.content })
        // The first page of the follow list stops at 20, newest first: posts 21 down to 2.
        assertEquals((21 downTo 2).map { "bob post $it" }, follow.map { it.content })
        app.click("关注")
        // Scrolling to the end of the follow list and settling loads the next page, which brings
        // it to all 21.
        app.listViews()[0].let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        app.settle()
        assertEquals(21, app.lists<Post>()[0].size)
    }

    @Test
    fun textPostIsPublishedAndEmptyOneIsNot() {
        val alice = TestServer.register("13900030111", "Alice2")
        val app = AppDriver().login("13900030111").clickId(R.id.tab_feed).clickId(R.id.btn_create_post)
        // With only spaces, publishing does nothing and the create screen stays open.
        app.type("editText", "   ").clickId(R.id.btnPublish)
        assertTrue(app.screen(), app.activity is CreatePostActivity)
        app.type("editText", "hello drift").clickId(R.id.btnPublish)
        assertEquals("动态发布成功", app.toast())
        // The new post heads the recommend page.
        assertEquals("hello drift", app.lists<Post>()[1].first().content)
        assertTrue(api(alice, "GET", "user/${TestServer.userId(alice)}/post/").contains("hello drift"))
    }

    @Test
    fun postWithImageUploadsToObjectStorage() {
        TestServer.register("13900030121", "Alice3")
        val png = Gallery.picture()
        Gallery.install(png)
        val app = AppDriver().login("13900030121").clickId(R.id.tab_feed).clickId(R.id.btn_create_post)
        val grid = app.activity.findViewById<ViewGroup>(R.id.gridView)
        grid.getChildAt(grid.childCount - 1).performClick() // the add tile opens the gallery
        app.settle(500).clickId(R.id.btnCheck).clickId(R.id.ps_complete_select)
        // A 4000 ms settle gives the image upload time before the lists are read.
        app.type("editText", "a picture").clickId(R.id.btnPublish).settle(4000)
        // Fails with the screen dump when the recommend page is missing or its first post is not
        // the new one.
        val post = app.lists<Post>().getOrNull(1)?.firstOrNull()?.takeIf { it.content == "a picture" } ?: error(app.screen())
        val att = post.attachments!!.single()
        assertEquals(1, att.media_type)
        assertArrayEquals(png.file.readBytes(), URL(att.url).readBytes())
    }
}
