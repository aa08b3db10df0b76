/*
 * Drives the profile editor through its screens, then checks the outcome on the server. The user
 * is registered through the API with gender "g", which the editor shows as 女, and birthday
 * 2000-01-01. Each sub-editor returns to the same EditProfileActivity instance, whose rows are
 * read directly from its views. Last, an avatar is picked from the installed gallery and cropped,
 * and the server's user JSON must hold every edit together with the cropped square.
 */
package com.quadabex.drift.account

import android.widget.NumberPicker
import android.widget.TextView
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.Gallery
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.setting.EditNameActivity
import com.quadabex.drift.ui.setting.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Edit profile from the own user page: nickname (2 to 12 characters), signature, birthday, avatar. */
@RunWith(AppTestRunner::class)
class EditProfileTest {
    @Test
    fun editNicknameSignatureAndBirthday() {
        val token = TestServer.register("13900010081", "Edit81", gender = "g")
        val app = AppDriver().login("13900010081").clickId(R.id.tab_mine).clickId(R.id.header).clickId(R.id.btnRight)
        val edit = app.activity
        assertTrue(app.screen(), edit is EditProfileActivity)
        fun row(id: Int) = edit.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Edit81", "女", "2000-01-01"), listOf(row(R.id.tvNickname), row(R.id.tvGender), row(R.id.tvBirthday)))

        // "E" is one character, below the two-character minimum, so saving leaves the name editor
        // open.
        app.clickId(R.id.tvNickname).type("editText", "E").click("保存")
        assertTrue(app.screen(), app.activity is EditNameActivity)
        app.type("editText", "Edit82").click("保存")
        assertTrue(app.screen(), app.activity === edit)
        assertEquals("Edit82", row(R.id.tvNickname))

        app.clickId(R.id.tvBio).type("editText", "hello sea").click("保存")
        assertEquals("hello sea", row(R.id.tvBio))

        app.clickId(R.id.tvBirthday)
        // The first NumberPicker is the year; month and day stay 01-01, giving 1999-01-01.
        app.allViews().filterIsInstance<NumberPicker>().first().value = 1999
        app.click("确定")
        assertEquals("1999-01-01", row(R.id.tvBirthday))

        Gallery.install(avatarPicture())
        app.clickId(R.id.imgAvatar).clickId(R.id.btnCheck).clickId(R.id.ps_complete_select)
        assertTrue(app.screen(), app.activity === edit)
        val saved = TestServer.user(token)
        assertTrue(saved, listOf("\"nickname\": \"Edit82\"", "\"bio\": \"hello sea\"", "\"birthday\": \"1999-01-01\"").all { it in saved })
        assertCroppedAvatar(saved)
    }
}
