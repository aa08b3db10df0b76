package com.quadabex.drift.account

import android.view.View
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.setting.TeenagerModeActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** S4: the main screen's tabs, unread badge, teenager-mode gate and double back to exit. */
@RunWith(AppTestRunner::class)
class MainScreenTest {
    @Test
    fun tabsSwitchAndDoubleBackExits() {
        val app = mainScreenAs("13900010041", "Tabs41")
        val main = app.activity as MainActivity
        for ((tab, tag) in listOf(R.id.tab_feed to "feed", R.id.tab_msg to "msg", R.id.tab_mine to "mine", R.id.tab_home to "home")) {
            app.clickId(tab)
            assertTrue(tag, main.supportFragmentManager.findFragmentByTag(tag)!!.isVisible)
            assertEquals(tag, 1, main.supportFragmentManager.fragments.count { it.isVisible })
        }
        main.onBackPressed()
        assertEquals("再按一次退出应用程序", app.toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun unreadBadgeShowsServerNotices() {
        val me = TestServer.register("13900010042", "Badge42")
        follow(TestServer.register("13900010043", "Fan43"), me)
        val app = AppDriver().login("13900010042")
        val badge = app.activity.findViewById<android.widget.TextView>(R.id.tvMsgUnread)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun teenagerModeLocksMainScreen() {
        val app = mainScreenAs("13900010044", "Teen44")
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234")
        MainActivity.start(app.activity)
        app.settle()
        assertTrue(app.screen(), app.activity is TeenagerModeActivity)
    }
}
