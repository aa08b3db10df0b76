package com.quadabex.drift.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.drift.notify.UserManager
import app.util2.JsonUtil
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.Gallery
import com.quadabex.drift.TestServer
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.login.SetProfile1Activity
import com.quadabex.drift.ui.login.SetProfile2Activity
import com.quadabex.drift.ui.login.SetProfile3Activity
import com.quadabex.drift.ui.login.SetProfile4Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** A new user completes the profile in four steps (the avatar picked and cropped); the server keeps each one. */
@RunWith(AppTestRunner::class)
class ProfileTest {
    @Test
    fun newUserCompletesProfile() {
        val app = AppDriver().login("13900010001")
        assertTrue(app.screen(), app.activity is SetProfile1Activity)
        app.clickId(R.id.btnMan).clickId(R.id.btnNext)
        assertTrue(app.screen(), app.activity is SetProfile2Activity)
        app.clickId(R.id.btnNext)
        assertTrue(app.screen(), app.activity is SetProfile3Activity)
        app.type("etName", "a").clickId(R.id.btnNext)
        assertEquals("昵称仅支持2到12位中英文和数字", app.toast())
        assertTrue(app.screen(), app.activity is SetProfile3Activity)
        app.type("etName", " Sam01 ").clickId(R.id.btnNext)
        assertTrue(app.screen(), app.activity is SetProfile4Activity)
        Gallery.install(avatarPicture(), grant = false)
        app.clickId(R.id.imgCamera).click("立即开启").answerPermission(true) // the pictures and videos, which the picker then has
        app.clickId(R.id.btnCheck).clickId(R.id.ps_complete_select)
        assertTrue(app.screen(), app.activity is SetProfile4Activity)
        app.clickId(R.id.btnNext)
        assertTrue(app.screen(), app.activity is MainActivity && app.texts().none { it.startsWith("下一步") }) // the steps are gone
        val saved = TestServer.user(UserManager.user!!.token)
        assertTrue(saved, saved.contains("\"nickname\": \"Sam01\"") && saved.contains("\"gender\": \"b\""))
        assertTrue(saved, saved.contains("\"birthday\": \"${LocalDate.now().minusYears(18)}\""))
        assertCroppedAvatar(saved)
    }

    /** The first missing field decides the screen: gender, then birthday, then nickname. */
    @Test
    fun routingFollowsGenderBirthdayNickname() {
        val screen = AppDriver().start().activity
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cases = listOf(
            """{"nickname":""}""" to SetProfile1Activity::class,
            """{"gender":"b","nickname":"Ann"}""" to SetProfile2Activity::class,
            """{"gender":"g","birthday":"2000-01-01","nickname":""}""" to SetProfile3Activity::class,
            """{"gender":"g","birthday":"2000-01-01","nickname":"Ann"}""" to MainActivity::class,
        )
        try {
            for ((json, next) in cases) {
                UserManager.userState.value = JsonUtil.gson.fromJson(json, User::class.java)
                MainActivity.startProperScreen(screen)
                assertEquals(json, next.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            }
        } finally {
            UserManager.userState.value = null
        }
    }
}
