package com.quadabex.drift.chat

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.MessageAdapter
import com.mlh.slplp.R
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.chat.ChatActivity
import com.quadabex.drift.ui.chat.ConversationAdapter
import com.quadabex.drift.ui.user.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** C1 messages tab, C2 one-to-one chat between two users, C3 notifications. */
@RunWith(AppTestRunner::class)
class ChatTest {
    private fun field(json: String, key: String) = Regex("\"$key\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]

    /** Messages tab → search → profile → chat with [nickname]. */
    private fun openChat(app: AppDriver, nickname: String): AppDriver {
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.clickId(R.id.tab_msg).clickId(R.id.btnSearch)
        app.activity.findViewById<EditText>(R.id.editText).apply { setText(nickname); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        return app.settle().click("ID：").clickId(R.id.btnChat) // the result row (its name also shows in the field)
    }

    /** Types into the chat's own field (the search screen below has a field of the same id) and sends. */
    private fun send(app: AppDriver, text: String) =
        app.apply { activity.findViewById<EditText>(R.id.editText).setText(text) }.clickId(R.id.btnSend)

    private fun messages(app: AppDriver) =
        (app.activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as MessageAdapter).data

    private fun holdToTalk(app: AppDriver) {
        val view = app.activity.findViewById<View>(R.id.recordView)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        app.settle(2500)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        app.settle(1000)
    }

    private fun logoutThenLogin(app: AppDriver, phone: String) =
        app.clickId(R.id.tab_mine).clickId(R.id.btn_setting).click("退出登录").click("确定").let { AppDriver().login(phone) }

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
        val row = bob.allViews().filterIsInstance<RecyclerView>().firstNotNullOf { it.adapter as? ConversationAdapter }.data.single()
        assertEquals(listOf("Ann51", "[语音]", "2"), listOf(row.user.nickname, row.content, row.unread.toString()))
        assertTrue(bob.screen(), "2" in bob.texts()) // the messages tab's badge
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
