/*
 * Runs the one-to-one chat screen. Its state comes from ChatViewModel: the peer user, pages of
 * history and send results. Incoming messages arrive from NimManager.messageFlow. Outgoing text,
 * media and audio messages are built by NimManager and all pass through sendMessage, which shows
 * the message locally and asks the view model to send it. AudioHelper records and plays voice, and
 * gift messages feed GiftEffectsView. FloatMsg events reach effectsView only while the activity is
 * registered on EventBus, from onResume until onStop.
 */
package com.quadabex.drift.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConst
import app.config.MavericksActivity
import app.databinding.ChatBinding
import app.drift.notify.DownloadListener
import app.drift.notify.EventListener
import app.drift.notify.NimManager
import app.ext.getContentView
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.observeWhenActivity
import app.ext.openGalleryWithPermissionCheck
import app.ext.visible
import app.feed.events.UserAction
import app.user.UserHelper
import app.user.UserOperations
import app.widget.ActionItem
import app.widget.ActionSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import chat.ChatState
import chat.ChatViewModel
import chat.MSG_GIFT
import chat.isOutgoing
import chat.msgCategory
import app.drift.notify.UserManager
import com.quadabex.drift.model.toGift
import chat.MessageAdapter
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.mlh.slplp.R
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quadabex.drift.manager.AudioHelper
import com.quadabex.drift.model.FloatMsg
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.gift.GiftEffectsView
import com.quadabex.drift.ui.gift.SendGiftDialog
import com.quadabex.drift.ui.gift.SuperScreenEffectsView
import com.quadabex.drift.ui.setting.FeedbackActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * 单聊页面：文字、图片/视频、语音、礼物
 */
class ChatActivity : MavericksActivity(R.layout.activity_chat), EventListener, DownloadListener {

    companion object {
        fun start(context: Context, user: User) {
            // The peer travels in the extra "user".
            context.startActivity(Intent(context, ChatActivity::class.java).putExtra("user", user))
        }

        /**
         * This is the same as start.
         */
        fun launch(context: Context, user: User) = start(context, user)
    }

    private val binding by viewBinding(ChatBinding::bind)

    private val viewModel: ChatViewModel by viewModel()

    private lateinit var adapter: MessageAdapter

    private lateinit var audioHelper: AudioHelper

    private lateinit var userHelper: UserHelper

    private lateinit var effectsView: SuperScreenEffectsView

    private lateinit var giftEffectsView: GiftEffectsView

    // 是否为按住说话模式
    private var recordMode = false

    /**
     * The user is read from the view model's state on every call, so later state changes, such as
     * the blocked flag, are seen at once.
     */
    private fun user(): User = withState(viewModel) { it.user }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = user()
        title = user.nickname

        // Newest message first in a reversed list, so older history loads at the top.
        adapter = MessageAdapter(user, this)
        // With reverseLayout, position 0 sits at the bottom: addData(0, …) places rows at the
        // bottom, and appending places them at the top.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.recyclerView.adapter = adapter
        // In the reversed layout the end of the data is the visual top, so scrolling up asks the
        // view model for older messages.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }

        // Added after the binding is made: the binding takes the content view's only child.
        effectsView = SuperScreenEffectsView(this)
        getContentView().addView(effectsView)
        // Registered as lifecycle observers, the effect views follow the activity's lifecycle.
        lifecycle.addObserver(effectsView)
        // 礼物连击横幅与全屏特效：收到或送出的礼物消息
        giftEffectsView = GiftEffectsView(this)
        getContentView().addView(giftEffectsView)
        lifecycle.addObserver(giftEffectsView)

        // The activity is passed in as AudioHelper's listeners: finished recordings come back
        // through onDownloaded, and playback uses getKey, onEvent and onMessage.
        audioHelper = AudioHelper(this, lifecycle, binding.recordView, this, this)

        userHelper = UserHelper(this, object : UserOperations {
            // Follow and block results go straight to the view model.
            override fun onUserFollow(event: UserAction.OnUserFollow) = viewModel.onUserEvent(event)
            override fun onUserBlock(event: UserAction.OnUserBlock) = viewModel.onUserEvent(event)
        })

        // 官方账号只能反馈，不能聊天
        if (user.isAdmin) {
            binding.footer.gone()
            binding.btnMore.gone()
            binding.layoutAdmin.visible()
            binding.btnFeedback.setOnClickListener { FeedbackActivity.start(this, "feedback") }
        } else {
            binding.layoutAdmin.gone()
        }

        binding.btnMore.setOnClickListener { showMoreMenu() }
        binding.btnSend.setOnClickListener { sendText() }
        binding.btnMode.setOnClickListener {
            if (recordMode) {
                switchMode(false)
            } else {
                // Record mode is entered only after the permission check passes; going back to
                // text mode needs none.
                AudioHelper.ensurePermissions(this) { switchMode(true) }
            }
        }
        binding.btnMedia.setOnClickListener { pickMedia() }
        binding.btnGift.setOnClickListener { SendGiftDialog(this).setUser(user()) }
        // The screen starts in text mode.
        switchMode(false)

        observeViewModel()

        // 新消息
        observeWhenActivity(NimManager.messageFlow) { messages ->
            val list = messages.filter { it.sessionId == user().im_id }
            if (list.isNotEmpty()) {
                // Reversing makes the last message of the batch land at position 0, the bottom:
                // [a, b, c] is inserted as [c, b, a].
                adapter.addData(0, list.reversed())
                binding.recyclerView.scrollToPosition(0)
                list.filter { it.msgCategory() == MSG_GIFT }.forEach {
                    @Suppress("UNCHECKED_CAST")
                    val gift = (it.remoteExtension["gift"] as Map<String, Any>).toGift()
                    // An outgoing gift is credited to the logged-in user, falling back to the
                    // peer; an incoming one is credited to the peer.
                    giftEffectsView.addGift(if (it.isOutgoing()) UserManager.user ?: user() else user(), gift)
                }
            }
        }
    }

    private fun observeViewModel() {
        // uniqueOnly keeps a page from being added again when the screen starts again.
        viewModel.onAsync(ChatState::asyncGetMessage, uniqueOnly(), onFail = {
            adapter.loadMoreModule.loadMoreFail()
        }) { list ->
            if (list.isEmpty()) {
                // Without rows loadMoreEnd does nothing and the anchor stays "after the newest": a later
                // load would add the messages sent meanwhile a second time. No first page, no history.
                if (adapter.data.isEmpty()) adapter.loadMoreModule.isEnableLoadMore = false
                // With gone set to true, loadMoreEnd hides the end-of-list footer as well as
                // stopping further loads.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                // A page comes oldest first.
                adapter.addData(list.reversed())
                // This re-arms load more, so the next scroll to the top asks for another page.
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        // When a send finishes, only the row with that uuid is redrawn, so its status updates.
        viewModel.onAsync(ChatState::asyncSendMessage) { message ->
            adapter.notifyMessageChanged(message.uuid)
        }
        // Every row may show the peer, so the whole list is redrawn after the user changes.
        viewModel.onEach(ChatState::user) { user ->
            title = user.nickname
            adapter.user = user
            adapter.notifyDataSetChanged()
        }
    }

    private fun switchMode(record: Boolean) {
        recordMode = record
        binding.btnMode.isSelected = record
        if (record) {
            // The keyboard is hidden before the edit text is gone, so it does not stay up over the
            // record view.
            binding.editText.hideKeyboard()
            binding.editText.gone()
            binding.recordView.visible()
        } else {
            binding.recordView.gone()
            binding.editText.visible()
        }
    }

    private fun showMoreMenu() {
        val user = user()
        // The second item switches between block and unblock according to the user's current
        // blocked flag.
        ActionSheet.show(
            this, listOf(
                ActionItem("举报", AppConst.errorColor) {
                    FeedbackActivity.start(this, "user", user.id)
                },
                if (user.blocked) ActionItem("取消拉黑") { userHelper.unBlock(user) }
                else ActionItem("拉黑") { userHelper.block(user) }
            )
        )
    }

    private fun sendText() {
        val text = binding.editText.text.toString().trim()
        // Text that is only whitespace sends nothing, and the input is left as it was.
        if (text.isEmpty()) return
        binding.editText.setText("")
        sendMessage(NimManager.buildTextMessage(text, user()))
    }

    private fun pickMedia() {
        // Up to 9 images or videos can be picked; they are sent one by one, in order, inside
        // lifecycleScope, so the loop stops if the activity is destroyed.
        openGalleryWithPermissionCheck(SelectMimeType.ofAll(), 9) { medias ->
            lifecycleScope.launch {
                medias.forEach { media ->
                    val message = if (PictureMimeType.isHasVideo(media.mimeType)) {
                        NimManager.buildVideoMessage(media, user())
                    } else {
                        NimManager.buildImageMessage(media, user())
                    }
                    sendMessage(message)
                }
            }
        }
    }

    /**
     * A new message is added at the bottom of the list; a failed one that is tapped again is only
     * sent again.
     */
    fun sendMessage(message: IMMessage) {
        val resend = adapter.data.any { it.uuid == message.uuid }
        if (!resend) {
            // Position 0 is the bottom of the reversed list, and the scroll brings the new message
            // into view.
            adapter.addData(0, message)
            binding.recyclerView.scrollToPosition(0)
        }
        viewModel.sendImMessage(message, resend)
    }

    // 录音完成
    override fun onDownloaded(file: File, durationMs: Long) {
        // The recorded file and its length in milliseconds become an audio message.
        sendMessage(NimManager.buildAudioMessage(file, durationMs, user()))
    }

    /**
     * Returns the uuid of the audio AudioHelper is playing, or null when nothing is playing.
     */
    override fun getKey(): String? = audioHelper.playingUuidValue

    override fun onEvent(uuid: String, url: String) {
        audioHelper.play(uuid, url)
    }

    override fun onMessage(uuid: String?) {
        // Only the row with this uuid is redrawn.
        adapter.notifyMessageChanged(uuid)
    }

    @Subscribe
    fun onFloatMessage(floatMsg: FloatMsg) {
        // Each FloatMsg posted on EventBus while this screen is registered is queued as a
        // full-screen effect.
        effectsView.enqueueEffect(floatMsg)
    }

    override fun onResume() {
        super.onResume()
        // This conversation's im_id is set in NimManager while the screen is resumed and cleared
        // in onPause.
        NimManager.setChattingWith(user().im_id)
        // onResume can run again after onPause without an onStop, and EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        NimManager.setChattingWith(null)
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onResume, so float effects arrive only from resume
        // until stop.
        EventBus.getDefault().unregister(this)
    }
}
