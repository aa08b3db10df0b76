/*
 * Wraps the NIM messaging SDK for one-to-one chat. sync() starts the SDK, registers observers for
 * recent contacts, incoming messages, custom notifications and online status, and starts a
 * collector that turns throttled timestamp touches into a rebuilt conversation list.
 * Recent-contact changes only bump timeFlow. The sampled collector then queries recent contacts
 * off the main thread, pairs each with its last message and publishes a newest-first list through
 * conversations. Incoming batches are re-emitted on messageFlow, and the SDK status is mirrored
 * into loginStatus, which gates setChattingWith and unreadCount. Nothing reaches these flows until
 * sync() has registered the observers.
 */
package app.drift.notify

import android.graphics.Color
import app.config.AppConst
import app.ext.CoroutineLauncher
import app.ext.toRealPath
import app.util2.JsonUtil
import app.util2.LogUtil
import app.util2.NotificationHelper
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.mlh.slplp.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NotificationFoldStyle
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quadabex.drift.SmApplication
import com.quadabex.drift.manager.ActivityManager
import com.quadabex.drift.model.Conversation
import com.quadabex.drift.model.FloatMsg
import com.quadabex.drift.model.PushModel
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.chat.ChatActivity
import com.quadabex.drift.ui.extra.NimPushProxyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

object NimManager : SyncTaskBase() {

    /** 监听时间戳 */
    private val timeFlow = MutableStateFlow(0L)
    /** 会话列表 */
    private val conversations = MutableStateFlow(arrayListOf<Conversation>())
    /** 登录状态 */
    private val loginStatus = MutableStateFlow(StatusCode.UNLOGIN)
    /** 消息流 */
    val messageFlow = MutableSharedFlow<List<IMMessage>>()
    /**
     * Hands out the same MutableStateFlow rather than a read-only view, so callers can collect the
     * list and also assign it.
     */
    val conversationsFlow get() = conversations
    private val recentContactObserver = Observer<List<RecentContact>> { onRecentContactsChanged(it) }
    /**
     * The changed contacts are ignored. Each callback only stamps the time, so a burst of changes
     * collapses into one rebuild per 500 ms sample window.
     */
    private fun onRecentContactsChanged(it: List<RecentContact>?) {
        //刷新时间，默认500刷新
        touchTime()
    }

    /**
     * Observers are held in fields so each SDK registration in sync() receives one fixed instance.
     */
    private val messageObserver = Observer<List<IMMessage>> { dispatchMessages(it) }
    private val statusObserver = Observer<StatusCode> { onStatusChanged(it) }
    private val customNotificationObserver = Observer<CustomNotification> { onSystemNotification(it) }
    /** 通知配置 */
    val notificationConfig = StatusBarNotificationConfig().apply {
        notificationSmallIconId = R.mipmap.ic_push_small
        notificationEntrance = NimPushProxyActivity::class.java
        notificationFoldStyle = NotificationFoldStyle.CONTACT
        ledARGB = Color.GREEN
        ledOnMs = 1000
        ledOffMs = 1500
    }

    /**
     * Null or empty batches are dropped. emit is a suspend call and the SDK callback is not, so it
     * is launched on AppConst.scope, and emission failures are only printed.
     */
    private fun dispatchMessages(messages: List<IMMessage>?) {
        if (messages.isNullOrEmpty()) return
        CoroutineLauncher.launchSafely(AppConst.scope, {
            messageFlow.emit(messages)
        }, {
            it.printStackTrace()
        })
    }

    /**
     * The blocking query runs on Dispatchers.IO. The list is replaced before NotificationManager2
     * is told it was refreshed.
     */
    private fun refreshConversation() {
        CoroutineLauncher.launchSafely(AppConst.scope, {
            conversations.value = withContext(Dispatchers.IO) {
                queryConversations()
            }
            NotificationManager2.markRefreshed()
        })
    }

    /** 设置会话 */
    fun setChattingWith(contactId: String?) {
        if (!isLoggedIn()) return
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(contactId, SessionTypeEnum.P2P)
    }

    private fun onStatusChanged(nimStatus: StatusCode?) {
        LogUtil.logError("NimManager", "nimStatus: $nimStatus")
        // A null status throws here because of the !! assertion.
        loginStatus.value = nimStatus!!
        // Only the first LOGINED while the list is empty rebuilds at once. Later logins wait for
        // the sampled timeFlow collector.
        if (nimStatus == StatusCode.LOGINED && conversations.value.isEmpty()) {
            refreshConversation()
        }
    }

    /**
     * Runs on the calling thread and blocks on two SDK queries. Contacts without a recentMessageId
     * are skipped. The rest are keyed by that message UUID, and their messages are fetched in one
     * batch. A contact is kept only when its anchor message yields a user via extractUser(). The
     * anchor's remote extension is copied into a new HashMap, or an empty one when it is null.
     */
    private fun queryConversations(): ArrayList<Conversation> {
        val msgService = NIMClient.getService(MsgService::class.java)
        val recentList = msgService.queryRecentContactsBlock()
        if (recentList.isNullOrEmpty()) return arrayListOf()

        val tmpConversations = mutableListOf<Conversation>()
        val recentMsgMap = LinkedHashMap<String, RecentContact>()  // UUID -> RecentContact
        recentList.forEach { recent ->
            if (!recent.recentMessageId.isNullOrEmpty()) {
                recentMsgMap[recent.recentMessageId] = recent
            }
        }

        // 按 UUID 查询每个会话的最近一条消息
        val anchorList = msgService.queryMessageListByUuidBlock(ArrayList(recentMsgMap.keys))

        // Anchors whose uuid has no entry in the map are ignored.
        anchorList.forEach { anchor ->
            recentMsgMap[anchor.uuid]?.let { recentContact ->
                val nimUser = anchor.extractUser()
                if (nimUser != null) {
                    tmpConversations.add(
                        Conversation(
                            recentContact.contactId, recentContact.content,
                            nimUser.toUser(recentContact.contactId),
                            recentContact.time, recentContact.unreadCount,
                            HashMap(anchor.remoteExtension ?: emptyMap())
                        ).apply {
                            // For tip messages the anchor's own text replaces the recent-contact
                            // summary, but only when that text is non-empty.
                            if (anchor.msgType == MsgTypeEnum.tip && !anchor.content.isNullOrEmpty()) {
                                content = anchor.content
                            }
                        }
                    )
                }
            }
        }
        // Sorted by time, newest first. Times 100, 300 and 200 come out as 300, 200, 100.
        return ArrayList(tmpConversations.sortedWith { o1, o2 ->
            compareValues(o2.time, o1.time)
        })
    }

    /**
     * Handled on AppConst.scope. A payload whose "type" is "notice" becomes a PushModel shown as a
     * system notification. Otherwise a payload with universal.float_msg becomes a FloatMsg.
     * Payloads matching neither case are ignored.
     */
    private fun onSystemNotification(notification: CustomNotification) {

        CoroutineLauncher.launchSafely(AppConst.scope, {
            val json = JSONObject(notification.content)
            val float_msg = json.optJSONObject("universal")?.optJSONObject("float_msg")
            if (json.optString("type") == "notice") {
                val model = JsonUtil.gson.fromJson<PushModel>(
                    notification.content,
                    object : TypeToken<PushModel>() {}.type
                )
                // The displayed text comes from the notification's apnsText, not from the JSON
                // body.
                model.content = notification.apnsText
                // Unread counts are requested before the push notification is shown.
                NotificationManager2.requestUnread()
                NotificationHelper.showPushNotification(SmApplication.instance, model)
            } else if (float_msg != null) {
                val floatMsg = JsonUtil.gson.fromJson<FloatMsg>(
                    float_msg.toString(),
                    object : TypeToken<FloatMsg>() {}.type
                )

                val nowAc = ActivityManager.activityRef.get()
                // With MainActivity or ChatActivity on top, the message goes over EventBus for
                // in-app display. Any other activity, or none, gets a floating system
                // notification.
                val fullyVisibility = nowAc is MainActivity || nowAc is ChatActivity
                if (fullyVisibility) {
                    EventBus.getDefault().post(floatMsg)
                } else {
                    NotificationHelper.showFloatNotification(SmApplication.instance, floatMsg)
                }

            }
        })
    }

    /** 触摸一下 */
    fun touchTime() {
        // The only writer of timeFlow apart from its initial value. It schedules a conversation
        // rebuild through the sampled collector in sync().
        timeFlow.value = System.currentTimeMillis()
    }

    /** 用户信息更新后，写入最后一条消息的本地扩展并刷新最近会话 */
    fun syncUserExtension(user: User) {
        val msgService = NIMClient.getService(MsgService::class.java)
        msgService.queryRecentContact(user.im_id, SessionTypeEnum.P2P) ?: return
        val lastMsg = msgService.queryLastMessage(user.im_id, SessionTypeEnum.P2P) ?: return
        val nimUser1 = lastMsg.extractUser()
        val nimUser2 = user.toNimUser()
        if (nimUser1 == nimUser2) return
        val localExtension: MutableMap<String, Any> = lastMsg.localExtension ?: HashMap()
        localExtension["user"] = nimUser2.toMap()
        lastMsg.localExtension = localExtension
        updateMessage(lastMsg)
        msgService.updateRecentByMessage(lastMsg, true)
    }

    /** 更新本地消息 */
    fun updateMessage(lastMsg: IMMessage) {
        NIMClient.getService(MsgService::class.java).updateIMMessage(lastMsg)
    }

    /**
     * A refresh only retries login. Conversations are rebuilt later through status and
     * recent-contact callbacks.
     */
    override suspend fun refresh() {
        autoLogin()
    }

    /**
     * The SDK is initialised before any observer is registered. All four registrations pass true,
     * which registers rather than removes the observer.
     */
    override suspend fun sync() {
        NIMClient.initSDK()
        NIMClient.getService(MsgServiceObserve::class.java).apply {
            observeRecentContact(recentContactObserver, true) // 会话变化
            observeReceiveMessage(messageObserver, true) // 消息监听
            observeCustomNotification(customNotificationObserver, true) // 应用内通知
        }
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(statusObserver, true) // 登录状态

        // sample(500) emits at most one timestamp per 500 ms window, so rapid touchTime() calls
        // cause a single refreshConversation().
        CoroutineLauncher.launchSafely(AppConst.scope, {
            timeFlow
                .sample(500)
                .filter { it > 0 }
                .collect {
                    refreshConversation()
                }
        })


    }

    override suspend fun clearUnread() {
        // After logout the list is emptied. The next LOGINED status therefore finds it empty and
        // rebuilds immediately.
        NIMClient.getService(AuthService::class.java).logout()
        conversations.value = arrayListOf()
    }

    /** 重登录 */
    fun autoLogin() {
        // Without a current user nothing happens. Login is sent only when the SDK status says a
        // re-login is needed, using the user's im_id and im_token.
        val user = UserManager.user ?: return
        val status = NIMClient.getStatus()
        if (status.shouldReLogin()) {
            NIMClient.getService(AuthService::class.java).login(LoginInfo(user.im_id, user.im_token))
        }
    }

    /** 构建语音消息 */
    fun buildAudioMessage(aacFile: File, duration: Long, toUser: User): IMMessage {
        val message = MessageBuilder.createAudioMessage(
            toUser.im_id,
            SessionTypeEnum.P2P,
            aacFile,
            duration
        )
        return message.attachUsers(toUser)
    }

    /** 构建图片消息 */
    suspend fun buildImageMessage(data: LocalMedia, toUser: User): IMMessage {
        // Resolving the media's real path is done on Dispatchers.IO. The builder itself runs on
        // the caller's dispatcher.
        val realPath = withContext(Dispatchers.IO) {
            data.toRealPath()
        }
        val message = MessageBuilder.createImageMessage(toUser.im_id, SessionTypeEnum.P2P, File(realPath))
        return message.attachUsers(toUser)
    }

    /** 构建文字消息 */
    fun buildTextMessage(text: String, toUser: User): IMMessage {
        val message = MessageBuilder.createTextMessage(toUser.im_id, SessionTypeEnum.P2P, text)
        return message.attachUsers(toUser)
    }

    /** 构建视频消息 */
    suspend fun buildVideoMessage(data: LocalMedia, toUser: User): IMMessage {
        val realPath = withContext(Dispatchers.IO) {
            data.toRealPath()
        }
        val message = MessageBuilder.createVideoMessage(
            toUser.im_id,
            SessionTypeEnum.P2P,
            File(realPath),
            data.duration, data.width, data.height,
            null
        )
        return message.attachUsers(toUser)
    }

    /** 删除会话控制块 */
    fun deleteConversation(sessionId: String) {
        conversations.value.indexOfFirst {
            it.contactId == sessionId
        }.takeIf { it > -1 }?.run {
            conversations.value = ArrayList(conversations.value).also { it.removeAt(this) }
        }
        NIMClient.getService(MsgService::class.java).apply {
            deleteRecentContact(sessionId, SessionTypeEnum.P2P, DeleteTypeEnum.LOCAL_AND_REMOTE, true)
            clearChattingHistory(sessionId, SessionTypeEnum.P2P)
        }
    }

    fun deleteHistoryMessage(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
    }

    /** 查询更多历史记录 */
    suspend fun loadMessageHistory(anchor: IMMessage): List<IMMessage> =
        withContext(Dispatchers.Default) {
            NIMClient.getService(MsgService::class.java)
                .queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, 30, false)
        }

    /**
     * Read from the SDK on each access, and 0 when not logged in.
     */
    val unreadCount: Int
        get() {
            if (!isLoggedIn()) return 0
            return NIMClient.getService(MsgService::class.java).totalUnreadCount
        }

    fun isLoggedIn(): Boolean {
        return loginStatus.value == StatusCode.LOGINED
    }
}
