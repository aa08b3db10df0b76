package com.quadabex.drift.chat

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drift.notify.NimManager
import chat.MessageAdapter
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.mlh.slplp.R
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.Gallery
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.chat.ChatActivity
import com.quadabex.drift.ui.chat.ConversationAdapter
import com.quadabex.drift.ui.user.UserInfoActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import com.luck.picture.lib.R as PR

/** Back to the main screen, logs out in the settings, then logs in by [phone]. */
internal fun logoutThenLogin(app: AppDriver, phone: String) = app.apply { while (activity !is MainActivity) back() } // to the tabs
    .clickId(R.id.tab_mine).clickId(R.id.btn_setting).click("退出登录").click("确定").let { AppDriver().login(phone) }

/** The messages tab, one-to-one chat between two users, notifications. */
@RunWith(AppTestRunner::class)
class ChatTest {
    private fun field(json: String, key: String) = Regex("\"$key\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    /** Messages tab → search → profile → chat with [nickname]. */
    private fun openChat(app: AppDriver, nickname: String): AppDriver {
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO) // storage is never granted from Android 13 on
        return app.openChat(nickname)
    }

    private fun send(app: AppDriver, text: String) = app.type("editText", text).clickId(R.id.btnSend)

    private fun messages(app: AppDriver) =
        (app.activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as MessageAdapter).data

    private fun holdToTalk(app: AppDriver) {
        val view = app.activity.findViewById<View>(R.id.recordView)
        assertTrue(app.screen(), view.isShown) // the user holds only a button on screen
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        app.settle(2500)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        app.settle(1000)
    }

    private fun conversations(app: AppDriver) =
        app.allViews().filterIsInstance<RecyclerView>().firstNotNullOf { it.adapter as? ConversationAdapter }.data

    @Test
    fun twoUsersChatThroughListAndChat() {
        TestServer.register("13900050001", "Ann51")
        TestServer.register("13900050002", "Bob52")
        val app = openChat(AppDriver().login("13900050001"), "Bob52")
        assertTrue(app.screen(), app.activity is ChatActivity)
        app.clickId(R.id.btnSend) // an empty text sends nothing
        assertEquals(0, messages(app).size)
        send(app, "hello Bob")
        app.clickId(R.id.btnMode)
        holdToTalk(app)
        assertEquals(listOf(MsgTypeEnum.audio, MsgTypeEnum.text), messages(app).map { it.msgType })
        assertTrue(app.screen(), messages(app).all { it.status == MsgStatusEnum.success })

        val bob = logoutThenLogin(app, "13900050002").settle()
        bob.clickId(R.id.tab_msg)
        val row = conversations(bob).single()
        assertEquals(listOf("Ann51", "[语音]", "2"), listOf(row.user.nickname, row.content, row.unread.toString()))
        assertTrue(bob.screen(), "2" in bob.texts()) // the messages tab's badge
    }

    /** A picks a picture and a video in the gallery; B opens the chat from the list and gets both files, the unread
     *  count clears; a swipe deletes the conversation, also from the IM (a re-read of the list leaves it out). */
    @Test
    fun mediaReachesPartnerWhoOpensFromListThenDeletes() {
        TestServer.register("13900130001", "Ivy131")
        TestServer.register("13900130002", "Jon132")
        val png = Gallery.picture()
        val mp4 = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        Gallery.install(png, Gallery.Item(mp4, "video/mp4", 4, 3, 3000))
        val app = openChat(AppDriver().login("13900130001"), "Jon132")
        for (i in 0..1) { // the chat's gallery takes pictures or videos, not both at once: one pick each
            app.clickId(R.id.btnMedia).allViews().filter { it.id == PR.id.btnCheck }[i].performClick()
            app.clickId(PR.id.ps_complete_select)
        }
        assertEquals(app.screen(), listOf(MsgTypeEnum.video, MsgTypeEnum.image), messages(app).map { it.msgType })
        assertTrue(app.screen(), messages(app).all { it.status == MsgStatusEnum.success })

        val bob = logoutThenLogin(app, "13900130002").settle().clickId(R.id.tab_msg)
        assertEquals(listOf("[视频]", 2), conversations(bob).single().let { listOf(it.content, it.unread) })
        bob.click("Ivy131")
        assertTrue(bob.screen(), bob.activity is ChatActivity)
        val got = messages(bob)
        assertEquals(listOf(mp4, png.file).map { it.readBytes().toList() }, got.map { URL((it.attachment as FileAttachment).url).readBytes().toList() })
        val list = bob.activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.imgVideo).visibility })
        bob.back()
        assertEquals(0, conversations(bob).single().unread)

        val row = bob.allViews().first { it is SwipeMenuLayout }
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 50f))
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        bob.settle(500).clickId(R.id.btnDelete)
        assertEquals(0, conversations(bob).size)
        NimManager.touchTime()
        assertEquals(0, conversations(bob.settle()).size)
    }

    /** The time label shows on the oldest message and where over five minutes passed since the one before. */
    @Test
    fun timeLabelsSeparateMessagesFiveMinutesApart() {
        val kim = TestServer.register("13900130011", "Kim133")
        val lou = TestServer.register("13900130012", "Lou134")
        val t = System.currentTimeMillis() - 3_600_000
        for ((i, at) in listOf(t, t + 60_000, t + 400_000).withIndex())
            TestServer.im(lou, kim, JSONObject().put("uuid", "t$i").put("type", "text").put("content", "line $i").put("time", at))
        val app = openChat(AppDriver().login("13900130011"), "Lou134")
        assertEquals(app.screen(), listOf("line 2", "line 1", "line 0"), messages(app).map { it.content })
        val list = app.activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE),
            (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tvTime).visibility })
    }

    /** A message the relay refuses (the partner blocked me) shows failed; tapping it sends it again. */
    @Test
    fun refusedMessageFailsThenResends() {
        TestServer.register("13900050011", "Cat53")
        val dan = TestServer.register("13900050012", "Dan54")
        val app = openChat(AppDriver().login("13900050011"), "Dan54")
        val catId = field(TestServer.call("GET", "search/users/?query=Cat53", null, dan), "id")
        TestServer.call("POST", "user/$catId/block/", """{"block":true}""", dan)
        send(app, "are you there")
        assertEquals(MsgStatusEnum.fail, messages(app)[0].status)
        TestServer.call("POST", "user/$catId/block/", """{"block":false}""", dan)
        app.clickId(R.id.imgFailed)
        assertEquals(1, messages(app).size)
        assertEquals(MsgStatusEnum.success, messages(app)[0].status)
    }

    /** A message from someone not in the open chat, and a notice, post notifications that open the chat / the notice. */
    @Test
    fun notificationsOpenChatAndNotice() {
        val eve = TestServer.register("13900050021", "Eve55")
        TestServer.register("13900050022", "Fay56")
        val app = AppDriver().login("13900050022")
        val me = TestServer.call("GET", "user/", null, eve)
        val fay = TestServer.call("GET", "search/users/?query=Fay56", null, eve)
        TestServer.call("POST", "_nim/send", """{"account":"${field(me, "im_id")}","token":"${field(me, "im_token")}",
            "msg":{"to":"${field(fay, "im_id")}","uuid":"n1","type":"text","content":"psst","time":${System.currentTimeMillis()},
            "ext":{"user":{"id":"${field(me, "id")}","name":"Eve55","gender":"b","avatar":""}}}}""")
        app.settle()
        val nm = app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(nm).allNotifications.single().contentIntent.send()
        app.settle()
        assertTrue(app.screen(), app.activity is ChatActivity && "psst" in app.texts())

        TestServer.call("POST", "user/${field(fay, "id")}/follow/", """{"follow":true}""", eve)
        app.settle()
        val notice = shadowOf(nm).allNotifications.first { it.channelId == "drift" }
        assertEquals("Eve55", notice.extras.getString("android.title"))
        notice.contentIntent.send()
        app.settle()
        assertTrue(app.screen(), app.activity is UserInfoActivity)
    }
}
