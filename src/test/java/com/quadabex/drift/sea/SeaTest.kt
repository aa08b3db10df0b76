/*
 * Tests the sea home tab against the test server: the counters, the VIP popup shown once per user,
 * throwing and its length rule and daily limit, and catching by net or by tapping the wave. It
 * also covers reply, throw back, report and block, the gender filter and nearby behind VIP, and
 * buying the VIP offer. Server state carries over between tests, so tests that need an empty sea
 * call drainSea first. Where the app gates VIP on the client, a test sets the badge locally and
 * then asserts that the server still refuses.
 */
package com.quadabex.drift.sea

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.config.AppConst
import app.drift.notify.LocationHelper
import app.drift.notify.UserManager
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.home.FrontWaveView
import com.quadabex.drift.ui.home.NearbyActivity
import com.quadabex.drift.ui.home.VIPActDetailActivity
import com.quadabex.drift.ui.setting.FeedbackActivity
import com.quadabex.drift.users.userSeen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The sea home tab, throwing, catching, handling a bottle, the gender filter, nearby, the VIP offer (paid by the test). */
@RunWith(AppTestRunner::class)
class SeaTest {
    /**
     * A body makes the call a POST; no body makes it a GET.
     */
    private fun api(path: String, token: String, json: String? = null) =
        TestServer.call(if (json == null) "GET" else "POST", path, json, token)
    /**
     * The regex reads a flat value, so "count": 3, gives "3" and "name": "A" gives "A". It stops
     * at the first quote, comma or brace, and yields null when the field is absent.
     */
    private fun field(json: String, name: String) = Regex("\"$name\"\\s*:\\s*\"?([^\",}]*)").find(json)?.groupValues?.get(1)
    private fun throwBottle(token: String, text: String) = api("bottle/throw/", token, """{"content":"$text"}""")
    /**
     * This takes the last matching TextView in allViews order and throws if there is none.
     */
    private fun text(app: AppDriver, id: Int) = app.allViews().filterIsInstance<TextView>().last { it.id == id }.text.toString()

    /** A dialog fragment with [tag] shown anywhere in the current activity. */
    private fun shown(app: AppDriver, tag: String): DialogFragment? {
        // The search goes depth-first through child fragment managers and counts only added
        // dialogs.
        fun find(fm: FragmentManager): DialogFragment? = (fm.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.isAdded }
            ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        return find((app.activity as FragmentActivity).supportFragmentManager)
    }
    /**
     * !! fails the test when the dialog isn't shown; the settle lets the dismissal finish.
     */
    private fun close(app: AppDriver, tag: String) = shown(app, tag)!!.dismiss().also { app.settle(500) }

    /** The VIP activity popup (picture, confirm and cancel areas, no texts). */
    private fun vipPopup(app: AppDriver) = app.allViews().filterIsInstance<ConstraintLayout>()
        .lastOrNull { it.childCount == 3 && it.getChildAt(0) is ImageView && it.getChildAt(1) is TextView }

    /** The location device stand-in has a fix in Shanghai (31.23, 121.47). */
    private fun locationFix(app: AppDriver) {
        // The permissions are granted before the location manager is given a fix.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the location helper is a singleton that keeps the first application's LocationManager
        val lm = LocationHelper::class.java.getDeclaredField("locationManager").apply { isAccessible = true }.get(LocationHelper) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47 })
    }

    /** Takes every bottle of earlier tests out of the sea (through the API), so the next catch starts from an empty sea. */
    private fun drainSea() {
        do {
            // drainers keeps phone numbers unique across tests: 0 gives 13900029900, and 1 gives
            // 13900029901.
            val token = TestServer.register("139000299%02d".format(drainers++), "Drainer")
            // Each new user catches at most ten times; any stops at the first empty catch, which
            // ends the loop.
            val empty = (1..10).any { api("bottle/catch/", token, "{}").contains("\"bottle\": null") }
        } while (!empty)
    }

    @Test
    fun homeTabShowsTodayCountersAndVipOfferOnce() {
        val thrower = TestServer.register("13900020011", "Thrower11", "g")
        throwBottle(thrower, "first bottle of today")
        throwBottle(thrower, "second bottle of today")
        val token = TestServer.register("13900020012", "Home12")
        val app = AppDriver().login("13900020012").settle()
        // The home text shows the same thrown count as the server's bottle config.
        val count = field(api("bottle/config/", token), "count")
        assertTrue(app.screen(), app.texts().any { it.startsWith("今日已扔出 $count") })
        // A new user starts with 5 throws and 10 catches.
        assertEquals("5", text(app, R.id.tvDropCount))
        assertEquals("10", text(app, R.id.tvSalvageCount))
        // The third child is the cancel area; it closes the popup and leaves the countdown panel
        // in place.
        vipPopup(app)!!.getChildAt(2).performClick()
        app.settle(500)
        assertNull(vipPopup(app))
        assertTrue(app.allViews().any { it.id == R.id.vip_activity_view })
        // once per user: a new start of the app shows no popup; the countdown panel opens it again
        val again = AppDriver().start()
        assertNull(vipPopup(again))
        again.clickId(R.id.vip_activity_view)
        assertNotNull(vipPopup(again))
    }

    @Test
    fun throwBottleCountsDownThenOffersVip() {
        val token = TestServer.register("13900020021", "Thrower21")
        // Four throws through the API leave one: 5 − 4 = 1.
        repeat(4) { throwBottle(token, "bottle number $it of four") }
        val app = AppDriver().login("13900020021").settle()
        val before = field(api("bottle/config/", token), "count")!!.toInt()
        assertEquals("1", text(app, R.id.tvDropCount))
        app.clickId(R.id.btnDrop).type("editText", "short").clickId(R.id.btnSend)
        // "short" is under six characters, so it is refused and the server's count stays the same.
        assertEquals("输入内容不能少于6个字哦~", app.toast())
        assertEquals(before, field(api("bottle/config/", token), "count")!!.toInt())
        app.type("editText", "my last bottle today").clickId(R.id.btnSend).settle()
        assertEquals(before + 1, field(api("bottle/config/", token), "count")!!.toInt())
        assertEquals("0", field(api("user/", token), "throw_count"))
        // The last throw raises the server's count by one and brings both the server's and the
        // screen's throw counter to 0.
        assertEquals("0", text(app, R.id.tvDropCount))
        app.clickId(R.id.btnDrop)
        // With no throws left, the drop button offers VIP instead.
        assertNotNull(app.screen(), shown(app, "open_vip"))
    }

    @Test
    fun catchByNetOrTapEmptySeaAndLimit() {
        // The sea is drained first so that the first net comes back empty.
        drainSea()
        val thrower = TestServer.register("13900020031", "Thrower31", "g")
        val token = TestServer.register("13900020032", "Catcher32")
        val app = AppDriver().login("13900020032").settle()
        app.clickId(R.id.btnSalvage).settle(2000)
        assertNotNull(app.screen(), shown(app, "bottle_empty"))
        close(app, "bottle_empty")
        throwBottle(thrower, "sea bottle one")
        throwBottle(thrower, "sea bottle two")
        app.clickId(R.id.btnSalvage).settle(2000)
        assertTrue(app.screen(), app.texts().any { it.startsWith("sea bottle") })
        // One catch lowers the counter from 10 to 9, on screen and on the server.
        assertEquals("9", text(app, R.id.tvSalvageCount))
        assertEquals("9", field(api("user/", token), "catch_count"))
        app.clickId(R.id.dropBackButton)
        // a floating bottle: the wave's render thread never runs here, so the test puts one on the wave
        val wave = app.allViews().filterIsInstance<FrontWaveView>().single()
        @Suppress("UNCHECKED_CAST")
        (FrontWaveView::class.java.getDeclaredField("bottles").apply { isAccessible = true }.get(wave)
            as MutableList<FrontWaveView.WaveBottle>).add(FrontWaveView.WaveBottle(100f, 0f))
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up at x 100 near the wave's bottom make a tap on the added bottle.
            wave.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, wave.height - 10f, 0))
        app.settle()
        // Catching by tap costs a catch too: 9 → 8.
        assertEquals("8", field(api("user/", token), "catch_count"))
        assertTrue(app.screen(), app.texts().any { it.startsWith("sea bottle") })
        // no catches left (the counter as the server reports it at the day's end): the VIP offer
        UserManager.updateUser { it.catch_count = 0 }
        app.clickId(R.id.btnSalvage)
        assertNotNull(app.screen(), shown(app, "open_vip"))
    }

    @Test
    fun replyThrowBackReportBlock() {
        drainSea()
        val thrower = TestServer.register("13900020041", "Thrower41", "g")
        val token = TestServer.register("13900020042", "Catcher42")
        throwBottle(thrower, "please answer me")
        // Both bottles carry the same text, so later checks hold whichever one a catch returns.
        throwBottle(thrower, "please answer me")
        val app = AppDriver().login("13900020042").settle()
        app.clickId(R.id.btnSalvage).settle(2000).type("editText", "here is my answer").clickId(R.id.replyButton)
        // The reply reaches the thrower as a notification.
        assertTrue(api("notification/", thrower).contains("here is my answer"))
        app.clickId(R.id.btnSalvage).settle(2000).clickId(R.id.dropBackButton)
        val third = TestServer.register("13900020043", "Third43")
        // The bottle thrown back can be caught by a third user.
        assertTrue("thrown back into the sea", api("bottle/catch/", third, "{}").contains("please answer me"))
        throwBottle(thrower, "report or block me")
        app.clickId(R.id.btnSalvage).settle(2000).clickId(R.id.moreButton).click("举报")
        assertTrue(app.screen(), app.activity is FeedbackActivity)
        // Reporting opens the feedback screen with type bottle.
        assertEquals("bottle", app.activity.intent.getStringExtra("type"))
        app.back().clickId(R.id.moreButton).click("拉黑")
        assertTrue(app.screen(), app.texts().any { it.contains("确定拉黑 Thrower41") })
        app.click("确定")
        // Confirming the block puts the thrower on my block list.
        assertTrue(api("user/block_list/", token).contains("Thrower41"))
    }

    @Test
    fun genderFilterNeedsVipAndIsUsedByTheNextCatch() {
        TestServer.register("13900020051", "Filter51")
        val app = AppDriver().login("13900020051").settle()
        app.clickId(R.id.btnFilter).clickId(R.id.btnGirl)
        // Without VIP, choosing girls opens the VIP dialog.
        assertNotNull(shown(app, "open_vip"))
        close(app, "open_vip")
        app.clickId(R.id.btnNone).clickId(R.id.btnConfirm)
        // Choosing none confirms an empty gender.
        assertEquals("", UserManager.filter.gender)
        // as the app would for a VIP (set in the test alone): the choice is kept and sent, the server still checks
        UserManager.updateUser { it.badges = arrayListOf("vip_1") }
        app.clickId(R.id.btnFilter).clickId(R.id.btnGirl).clickId(R.id.btnConfirm)
        // With the local badge, the choice is saved in the cache_filter entry.
        assertTrue(AppConst.mmkv.decodeString("cache_filter").orEmpty().contains("g"))
        app.clickId(R.id.btnSalvage).settle(2000)
        // The server refuses the filtered catch with its VIP toast.
        assertEquals("定向匹配是VIP特权，请先开通VIP", app.toast())
    }

    @Test
    fun nearbyIsForVipOnly() {
        TestServer.register("13900020061", "Nearby61")
        val app = AppDriver().login("13900020061").settle()
        app.clickId(R.id.ll_nearby)
        assertNotNull(shown(app, "open_vip"))
        close(app, "open_vip")
        // as the app would for a VIP (set in the test alone), with a location device stand-in: the server refuses
        UserManager.updateUser { it.badges = arrayListOf("vip_1") }
        locationFix(app)
        // A long settle gives the location lookup time to finish before the nearby screen is
        // checked.
        app.clickId(R.id.ll_nearby).settle(8000)
        assertTrue(app.screen(), app.activity is NearbyActivity)
        assertEquals("查看附近的人是VIP特权，请先开通VIP", app.toast())
        // The filter screen is captured while it is on top, before confirm closes it.
        val filter = app.clickId(R.id.btnTittleRight).clickId(R.id.femaleView).activity
        app.clickId(R.id.confirmButton)
        // Confirming female returns gender g in the result intent.
        assertEquals("g", shadowOf(filter).resultIntent.getStringExtra("gender"))
    }

    @Test
    fun vipActivityPurchaseGrantsVipOncePaid() {
        drainSea()
        val token = TestServer.register("13900020071", "Vip71")
        val girl = TestServer.register("13900020072", "Girl72", "g")
        // The girl's location is sent as query parameters, just off the fix set later.
        api("user/?lat=31.231&lng=121.471", girl)       // near the fix below
        throwBottle(girl, "a bottle from a girl")
        throwBottle(TestServer.register("13900020073", "Boy73"), "a bottle from a boy")
        // Peeker74 visits my profile so that a visitor exists to check after payment.
        userSeen(TestServer.register("13900020074", "Peeker74"), TestServer.userId(token))
        val app = AppDriver().login("13900020071").settle()
        // The second child is the popup's confirm area, which opens the offer detail.
        vipPopup(app)!!.getChildAt(1).performClick()
        app.settle()
        assertTrue(app.screen(), app.activity is VIPActDetailActivity)
        assertTrue(app.screen(), app.texts().any { it.startsWith("限量1000份") } && "9.90" in app.texts() && "¥30" in app.texts())
        assertEquals("02", text(app, R.id.tv_days))
        app.clickId(R.id.btn_buy).clickId(R.id.btn_pay_ali).settle()
        app.clickId(R.id.btn_buy).clickId(R.id.btn_pay_wx).settle()
        assertTrue(app.screen(), app.activity is VIPActDetailActivity)
        // Both payment attempts leave badges empty until the server hears that the order is paid.
        assertEquals("[]", Regex("\"badges\"\\s*:\\s*(\\[[^]]*])").find(api("user/", token))!!.groupValues[1])
        // The payment notice marks the newest order paid, which grants VIP on the server.
        TestServer.pay("13900020071")                   // the provider notifies the server: the newest order is paid
        // my profile re-reads me (AppDriver resumes no screen on return, so the sea tab's re-read does not run)
        app.back().clickId(R.id.tab_mine).clickId(R.id.header).back().clickId(R.id.vip_layout)
        assertTrue(app.screen(), app.texts().any { it.startsWith("有效期至") } && "续费VIP会员" in app.texts())
        app.back().clickId(R.id.ll_visitor)
        // Once VIP is granted, the visitor's name is drawn with no mask filter.
        assertNull(app.screen(), (app.find("Peeker74") as TextView).paint.maskFilter)
        app.back().clickId(R.id.tab_home).clickId(R.id.btnFilter).clickId(R.id.btnGirl).clickId(R.id.btnConfirm)
        app.clickId(R.id.btnSalvage).settle(2000)
        // With the sea drained and one bottle from each gender, the girls' filter returns the
        // girl's bottle.
        assertTrue(app.screen(), "a bottle from a girl" in app.texts())
        app.clickId(R.id.dropBackButton)
        locationFix(app)
        app.clickId(R.id.ll_nearby).settle(8000).clickId(R.id.btnTittleRight).clickId(R.id.femaleView).clickId(R.id.confirmButton)
        // The nearby list now shows Girl72, whose location lies near the fix.
        assertTrue(app.screen(), app.activity is NearbyActivity && "Girl72" in app.texts())
    }

    companion object {
        /**
         * This lives in the companion object, so the counter carries over between test instances
         * in the same run.
         */
        private var drainers = 0
    }
}
