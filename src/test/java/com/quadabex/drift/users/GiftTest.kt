/*
 * Drives the logged-in app against TestServer under Robolectric to check gifts from both sides of
 * a chat. Gift messages are injected through TestServer.im, and the app's reaction is read from
 * view texts, view properties and the "vap" cache directory. The private frames helper advances
 * the paused main looper in 16 ms steps until a condition holds, so animated banners and effects
 * can finish. The last test covers the whole flow: a refused send, a paid recharge, a successful
 * send, and the receiver's records. That receiver's message is held back and re-delivered once the
 * receiver is logged in with the chat open.
 */
package com.quadabex.drift.users

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ext.UiUtils
import app.gift.GiftEntranceView
import app.gift.VapEffectView
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.chat.logoutThenLogin
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.gift.SendGiftDialog
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The gift dialog of the chat screen; too few coins are refused, a paid recharge sends; gift effects and the float banner. */
@RunWith(AppTestRunner::class)
class GiftTest {
    /** Runs frame by frame, animations taking their time as on a device (paused choreographer), until [done]. */
    private fun frames(done: () -> Boolean): Boolean {
        // With the choreographer paused, frame callbacks fire only as the looper clock moves, so
        // each idleFor step advances animations by exactly 16 ms of simulated time.
        ShadowChoreographer.setPaused(true)
        // The cap is 800 steps of 16 ms, about 12.8 s of simulated time; after that the helper
        // returns false and the calling assertion fails with the screen dump.
        repeat(800) {
            // The condition is checked before each step, so a condition that is already true
            // returns at once without moving the clock.
            if (done()) return true
            // The real sleep gives work that runs outside the main looper wall-clock time to
            // progress between frames.
            Thread.sleep(16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        return false
    }

    @Test
    fun receivedGiftsShowComboBannersThenEffect() {
        // register returns the user's token, which later calls pass as the caller's credentials.
        val a = TestServer.register("13900120101", "Gladys")
        val b = TestServer.register("13900120102", "Donatus")
        val app = AppDriver().login("13900120101").openChat("Donatus")
        // The gift catalogue is read with the receiver's token; entries 0, 1 and 6 are picked
        // below by position.
        val gifts = JSONObject(TestServer.call("GET", "gift/", null, b)).getJSONObject("data").getJSONArray("list")
        // as the backend sends a gift message: 玫瑰 x2, 棒棒糖 x2, 玫瑰 x2 (a combo), 城堡 (an effect gift)
        for ((i, g) in listOf(0, 1, 0, 6).withIndex()) TestServer.im(b, a, JSONObject().put("uuid", "g$i").put("type", "text")
            .put("content", "[礼物]").put("ext", JSONObject().put("gift", JSONObject(gifts[g].toString()).put("count", 2))))
        // The banner views are captured once; the frames conditions below re-read their
        // translationX on every step.
        val cells = app.allViews().filterIsInstance<GiftEntranceView>()
        // The two rose messages of count 2 merge into one combo, so 2 + 2 shows "x4". The wait
        // also holds until every banner has slid in to its resting offset of 10 dp.
        assertTrue(app.screen(), frames { "x4" in app.texts() && cells.all { it.translationX == UiUtils.dpToPxFloat(10f) } })
        assertTrue(app.screen(), app.texts().containsAll(listOf("送了玫瑰 ", "送了棒棒糖 ", "x2")))
        // single() also asserts that the chat holds exactly one effect view.
        val vap = app.allViews().filterIsInstance<VapEffectView>().single()
        // INVISIBLE marks the effect as finished playing, so the wait covers the whole animation.
        assertTrue(app.screen(), frames { vap.visibility == View.INVISIBLE })
        // Exactly one file in the cache directory means the one effect gift's animation was stored
        // once.
        assertEquals(1, File(app.activity.cacheDir, "vap").list()!!.size)
        // At least one banner must still be short of -250 dp, meaning it has not slid fully off
        // screen while the castle banner shows.
        assertTrue(app.screen(), "送了城堡 " in app.texts() && cells.any { it.translationX > -UiUtils.dpToPxFloat(250f) })
    }

    @Test
    fun floatMessageShowsSuperScreenBanner() {
        val a = TestServer.register("13900120201", "Wilma")
        val b = TestServer.register("13900120202", "Herald")
        val app = AppDriver().login("13900120201")
        // The gradient colours travel as a JSON array under bg_colors beside the title and
        // message.
        val float = JSONObject().put("title", "飘屏").put("msg", "Herald 送出了城堡")
            .put("bg_colors", JSONArray(listOf("#FF5A8C", "#8C5AFF")))
        // The float payload is nested under universal.float_msg and serialised to a string, since
        // the custom message's content is text.
        TestServer.im(b, a, JSONObject().put("kind", "custom").put("content", JSONObject().put("universal", JSONObject().put("float_msg", float)).toString()))
        // The banner must appear while the main screen is still showing, without any chat being
        // opened.
        assertTrue(app.screen(), frames { "Herald 送出了城堡" in app.texts() } && app.activity is MainActivity)
        // A second wait checks the banner leaves on its own within the frame cap.
        assertTrue(app.screen(), frames { "Herald 送出了城堡" !in app.texts() })
    }

    @Test
    fun giftIsRefusedWithoutCoinsThenArrivesAfterAPaidRecharge() {
        val a = TestServer.register("13900040601", "Gifter")
        val b = TestServer.register("13900040602", "Giftee")
        val app = AppDriver().login("13900040601").openChat("Giftee").clickId(R.id.btnGift)
        // The dialog opens listing gifts, a price, and the recharge and send buttons.
        assertTrue(app.screen(), app.texts().containsAll(listOf("玫瑰", "城堡", "5200 钻", "充值", "赠送")))
        // Picking the preset from the count menu sets the quantity, which the next assertion reads
        // as 520.
        app.clickId(R.id.countLayout).click("我爱你")
        // last() is used because more than one view in the hierarchy can carry this id.
        assertEquals("520", (app.allViews()
            .last { it.id == R.id.tv_select_count } as TextView).text.toString())
        app.click("香水").click("赠送")
        // With a new account's zero balance the send is refused with a toast.
        assertEquals("余额不足，请先充值", app.toast())
        // After the refusal the dialog stays open, with its send button still shown.
        assertTrue(app.screen(), app.texts().contains("赠送"))
        // The receiver's gift wall still reports count 0, so nothing was recorded server-side.
        assertTrue(TestServer.call("GET", "gift/user_wall/?user_id=${TestServer.userId(b)}", null, b).contains("\"count\": 0"))
        app.click("充值")
        assertEquals("RechargeActivity", app.activity.javaClass.simpleName)
        app.click("2980").clickId(R.id.btnRecharge)     // WeChat: the app is not installed
        TestServer.pay("13900040601")                   // the provider notifies the server: the order is paid
        app.back().allViews().filterIsInstance<SendGiftDialog>().single().performClick()  // a tap outside closes it
        app.settle().clickId(R.id.btnGift)              // shown again, it re-reads the wallet
        // The reopened dialog shows the credited balance of 2980.
        assertTrue(app.screen(), "2980" in app.texts())
        app.click("跑车").click("赠送")
        assertTrue(app.screen(), "送出1个跑车" in app.texts())
        app.back().back().back().clickId(R.id.tab_mine).clickId(R.id.btn_wallet).clickId(R.id.btn_coin_history)
        // Coin history lists the send at -1314 and the recharge of 2980.
        assertTrue(app.screen(), app.texts().containsAll(listOf("送出跑车 x1", "-1314钻石", "充值2980钻")))

        // Giftee is signed out when the server sends the gift message: the test holds it and lets it arrive once
        // Giftee's chat is open, as on a phone that is online
        val im = JSONObject(TestServer.user(b)).getJSONObject("data")
        // The receiver's queued messages are polled with its IM id and token, and the first item
        // is kept to replay later.
        val held = JSONObject(TestServer.get("_nim/poll?account=${im["im_id"]}&token=${im["im_token"]}")).getJSONArray("items").getJSONObject(0)
        val giftee = logoutThenLogin(app, "13900040602").openChat("Gifter")
        val effects = File(giftee.activity.cacheDir, "vap").apply { deleteRecursively() }  // the sender's chat played it already
        // Replaying the held item from sender to receiver delivers the gift while the receiver's
        // chat is open.
        TestServer.im(a, b, held)
        val vap = giftee.allViews().filterIsInstance<VapEffectView>().single()
        // The wait holds until the banner text shows, one effect file is in the emptied cache, and
        // the effect has finished playing.
        assertTrue(giftee.screen(), frames { "送了跑车 " in giftee.texts() && effects.list()?.size == 1 && vap.visibility == View.INVISIBLE })
        giftee.back().back().back().clickId(R.id.tab_mine).clickId(R.id.header).click("礼物")
        assertTrue(giftee.screen(), giftee.texts().containsAll(listOf("跑车", "x1")))
        giftee.back().clickId(R.id.tab_feed).clickId(R.id.btnRank)
        // The charm ranking puts the receiver first with 1314, the value of the one sports car
        // received.
        assertTrue(giftee.screen(), giftee.screen().contains("Giftee | 恭喜你位列第一 | 魅力值： | 1314"))
        giftee.click("富豪榜")
        assertTrue(giftee.screen(), giftee.screen().contains("Gifter"))
        giftee.back().clickId(R.id.tab_mine).clickId(R.id.btn_wallet).clickId(R.id.btn_income_history)
        // Income history shows the gift received and its credit in yuan.
        assertTrue(giftee.screen(), giftee.texts().containsAll(listOf("收到跑车 x1", "+65.70元")))
    }
}
