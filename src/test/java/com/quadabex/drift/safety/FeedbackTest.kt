/*
 * Checks the feedback screen against the test server. Submitting an empty form stores nothing.
 * Pictures are then picked from the gallery in two rounds, up to the limit, and the text plus five
 * images are stored with type feedback. A second test reaches the same screen as a report from a
 * followed user's page and checks that the stored report carries that user's id. pick drives the
 * picture selector through the add tile and the complete button, and reads the selector's limit
 * once the selector is open.
 */
package com.quadabex.drift.safety

import android.view.ViewGroup
import com.luck.picture.lib.config.SelectorProviders
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.Gallery
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.setting.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Feedback with text and pictures, uploaded and stored with its type; the picture count rule. */
@RunWith(AppTestRunner::class)
class FeedbackTest {
    init {
        // The constructor runs for every test method, so each test starts with the same five
        // gallery pictures.
        Gallery.install(*Array(5) { Gallery.picture() }) // the phone's gallery: five pictures
    }

    /** Taps the add tile and ticks [n] pictures in the gallery, then its complete button; returns the gallery's limit. */
    private fun AppDriver.pick(n: Int): Int {
        val grid = activity.findViewById<ViewGroup>(R.id.gridView)
        // The add tile is taken to be the grid's last child, which comes after any pictures
        // already picked.
        grid.getChildAt(grid.childCount - 1).performClick()
        // The selector screen has to open before its check buttons can be searched.
        settle(500)
        // The limit is read after opening, so it reflects what is left in this round: 5 with none
        // picked, 3 after two (5 − 2).
        val max = SelectorProviders.getInstance().selectorConfig.maxSelectNum
        // This ticks the first n check buttons in view order; if fewer exist, fewer are ticked.
        allViews().filter { it.id == R.id.btnCheck }.take(n).forEach { it.performClick() }
        clickId(R.id.ps_complete_select)
        return max
    }

    @Test
    fun feedbackWithPicturesIsStored() {
        val phone = "13900070031"
        val app = settings(phone).click("意见反馈")
        assertTrue(app.screen(), app.activity is FeedbackActivity)
        app.click("提交")
        // An empty submission keeps the screen open and leaves the phone's report list at "[]".
        assertTrue(app.screen(), app.activity is FeedbackActivity && TestServer.get("_test/reports?phone=$phone") == "[]")
        assertEquals(5, app.pick(2))
        // The add tile's label counts the picked pictures against the limit of five.
        assertTrue(app.screen(), app.texts().contains("添加（2/5）"))
        assertEquals(3, app.pick(3))
        assertTrue(app.screen(), app.texts().contains("添加（5/5）"))
        app.type("editText", "船太慢了").click("提交").settle()
        assertEquals("提交成功", app.toast())
        val stored = TestServer.get("_test/reports?phone=$phone")
        assertTrue(stored, stored.contains("\"type\": \"feedback\"") && stored.contains("船太慢了"))
        // One stored image path per picture: 2 from the first round plus 3 from the second.
        assertEquals(stored, 5, Regex("feedback/image/").findAll(stored).count())
    }

    @Test
    fun reportUserWithOnePictureAndNoText() {
        val other = TestServer.register("13900070032", "被举报")
        val otherId = TestServer.userId(other)
        val me = TestServer.register("13900070033", "举报人")
        // Following first puts the user in my follow list, which is the route the app takes to
        // their page.
        TestServer.call("POST", "user/$otherId/follow/", """{"follow":true}""", me)
        val app = AppDriver().login("13900070033").click("我的").clickId(R.id.btn_follow).click("被举报")
            .clickId(R.id.btnRight).click("举报")
        assertTrue(app.screen(), app.activity is FeedbackActivity && app.texts().contains("举报"))
        // One picture and no text are enough for a report to be accepted.
        app.pick(1)
        app.click("提交").settle()
        assertEquals("举报成功", app.toast())
        val stored = TestServer.get("_test/reports?phone=13900070033")
        // The stored report names its target by kind "user" and the other account's id.
        assertTrue(stored, stored.contains("\"name\": \"user\", \"hid\": \"$otherId\"") && stored.contains("feedback/image/"))
    }
}
