package com.quadabex.drift.account

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config.AppConst
import app.drift.notify.LocationHelper
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.setting.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's tabs, location prefetch, unread badge, update offer and double back to exit. */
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

    /** With location allowed, the main screen looks up the city of the device's fix (user/loc_city/). */
    @Test
    fun locationPrefetchFindsCity() {
        // LocationHelper is a singleton: it keeps the first application's LocationManager and a fix found before.
        fun field(name: String) = LocationHelper::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("lastLocation").set(LocationHelper, null)
        field("city").set(LocationHelper, null)
        val lm = field("locationManager").get(LocationHelper) as LocationManager
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, Location(GPS_PROVIDER).apply { latitude = 30.28; longitude = 120.16 })
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val app = mainScreenAs("13900110041", "Loc41")
        // No fresh fix comes within the helper's 6 s wait; it takes the last known one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        app.settle()
        assertEquals("杭州", LocationHelper.currentCity)
    }

    /** A newer build on the server (other/update/) is offered at start and by 检查更新 in About us. */
    @Test
    fun newerBuildIsOffered() {
        TestServer.call("POST", "_test/update", """{"build":${AppConst.versionCode + 1}}""")
        try {
            val app = mainScreenAs("13900010044", "Update44")
            assertTrue(app.screen(), app.texts().containsAll(listOf("发现新版本", "以后再说", "立即更新")))
            assertFalse(app.screen(), "立即更新" in app.click("以后再说").texts())
            app.clickId(R.id.tab_mine).clickId(R.id.btn_setting).click("关于我们").click("检查更新")
            assertTrue(app.screen(), app.activity is AboutUsActivity && "立即更新" in app.texts())
        } finally {
            TestServer.call("POST", "_test/update", """{"build":${AppConst.versionCode}}""")
        }
    }
}
