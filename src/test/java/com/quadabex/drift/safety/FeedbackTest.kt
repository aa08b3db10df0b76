package com.quadabex.drift.safety

import android.Manifest
import android.app.Application
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.setting.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A5: feedback with text and pictures, uploaded and stored with its type; the picture count rule. */
@RunWith(AppTestRunner::class)
class FeedbackTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also {
        shadowOf(it).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    }

    /** Taps the add tile and answers as the gallery does, with [n] picked pictures; returns the gallery's limit. */
    private fun AppDriver.pick(n: Int, from: Int = 0): Int {
        val grid = activity.findViewById<ViewGroup>(R.id.gridView)
        grid.getChildAt(grid.childCount - 1).performClick()
        settle(500)
        val gallery = activity.also { check(it.javaClass.name.startsWith("com.luck.picture")) { screen() } }
        val config = SelectorProviders.getInstance().selectorConfig
        config.onResultCallListener.onResult(ArrayList((from until from + n).map { i ->
            val f = File(app.cacheDir, "pic$i.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), i.toByte())) }
            LocalMedia().apply { id = 100L + i; path = "file://" + f.path; realPath = f.path; mimeType = "image/png" }
        }))
        gallery.finish()
        settle(500)
        return config.maxSelectNum
    }

    @Test
    fun feedbackWithPicturesIsStored() {
        val phone = "13900070031"
        val app = settings(phone).click("意见反馈")
        assertTrue(app.screen(), app.activity is FeedbackActivity)
        app.click("提交")
        assertTrue(app.screen(), app.activity is FeedbackActivity && TestServer.get("_test/reports?phone=$phone") == "[]")
        assertEquals(5, app.pick(2))
        assertTrue(app.screen(), app.texts().contains("添加（2/5）"))
        assertEquals(3, app.pick(3, 2))
        assertTrue(app.screen(), app.texts().contains("添加（5/5）"))
        app.type("editText", "船太慢了").click("提交").settle()
        assertEquals("提交成功", app.toast())
        val stored = TestServer.get("_test/reports?phone=$phone")
        assertTrue(stored, stored.contains("\"type\": \"feedback\"") && stored.contains("船太慢了"))
        assertEquals(stored, 5, Regex("feedback/image/").findAll(stored).count())
    }

    @Test
    fun reportUserWithOnePictureAndNoText() {
        val other = TestServer.register("13900070032", "被举报")
        val otherId = TestServer.userId(other)
        val me = TestServer.register("13900070033", "举报人")
        TestServer.call("POST", "user/$otherId/follow/", """{"follow":true}""", me)
        val app = AppDriver().login("13900070033").click("我的").clickId(R.id.btn_follow).click("被举报")
            .clickId(R.id.btnRight).click("举报")
        assertTrue(app.screen(), app.activity is FeedbackActivity && app.texts().contains("举报"))
        app.pick(1)
        app.click("提交").settle()
        assertEquals("举报成功", app.toast())
        val stored = TestServer.get("_test/reports?phone=13900070033")
        assertTrue(stored, stored.contains("\"name\": \"user\", \"hid\": \"$otherId\"") && stored.contains("feedback/image/"))
    }
}
