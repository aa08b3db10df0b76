/*
 * Binds a chat conversation's instant-messaging messages to RecyclerView rows, and supports
 * loading more history. Each message's category and direction are packed into one view type, which
 * picks the row layout. convert then fills the shared parts of the row: the time stamp, the send
 * state and the avatar. After that it hands off to a per-category binder. Those binders set the
 * click and long-click actions, including audio playback through the EventListener and a
 * long-press menu that can copy, save or delete a message.
 */
package chat

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sankuai.waimai.router.Router
import com.quadabex.drift.model.DataAttachment
import com.quadabex.drift.model.User
import com.quadabex.drift.model.toGift
import com.quadabex.drift.ui.chat.ChatActivity
import com.quadabex.drift.ui.setting.FeedbackActivity
import com.quadabex.drift.ui.user.UserInfoActivity
import app.ext.UiUtils
import app.ext.copyToClipboard
import app.ext.downloadMedia
import app.ext.findAppCompatActivity
import app.ext.getScreenWidth
import app.ext.gone
import app.ext.loadAvatar
import app.ext.loadRoundedImage
import app.ext.visible
import app.drift.notify.EventListener
import app.drift.notify.NimManager
import app.drift.notify.UserManager
import app.util2.TimeFormatter
import app.widget.ActionItem
import app.widget.ActionSheet
import app.widget.ImageViewerLauncher

/**
 * user is the chat partner, whose avatar and name go on incoming rows; playerOp reports which
 * audio message is playing and receives play requests.
 */
class MessageAdapter(
    var user: User,
    private val playerOp: EventListener,
) : BaseQuickAdapter<IMMessage, BaseViewHolder>(0),
    LoadMoreModule {

    /**
     * Shows the time stamp only when there is no neighbouring message, or when more than 300000 ms
     * (five minutes) passed since it; e.g. 10:00 then 10:06 shows a time, 10:00 then 10:03 hides
     * it.
     */
    private fun showTime(holder: BaseViewHolder, time: Long, preTime: Long?) {
        val tvTime = holder.getViewOrNull<TextView>(R.id.tvTime)
        if (preTime == null || time - preTime > 300000L) {
            tvTime?.visible()
            tvTime?.text = TimeFormatter.formatTimestamp(time)
        } else {
            tvTime?.gone()
        }
    }

    /**
     * The resend listener is attached on every bind, so a recycled row always resends the message
     * it currently shows.
     */
    private fun updateSendStatus(holder: BaseViewHolder, status: Int, message: IMMessage) {
        val loading = holder.getViewOrNull<ProgressBar>(R.id.progress)
        val failed = holder.getViewOrNull<ImageView>(R.id.imgFailed)
        failed?.setOnClickListener {
            resendMessage(loading, failed, message)
        }

        // Compares the raw int status, so any state other than sending or fail hides both
        // indicators.
        when (status) {
            MsgStatusEnum.sending.value -> {
                loading?.visible()
                failed?.gone()
            }
            MsgStatusEnum.fail.value -> {
                loading?.gone()
                failed?.visible()
            }
            else -> {
                loading?.gone()
                failed?.gone()
            }
        }
    }

    /**
     * Switches the indicators to sending and marks the message as sending before the activity
     * sends it again, so the row stays in that state until a later rebind.
     */
    private fun resendMessage(loading: ProgressBar?, failed: ImageView, message: IMMessage) {
        loading?.visible()
        failed.gone()
        message.status = MsgStatusEnum.sending
        (context as ChatActivity).sendMessage(message)
    }

    /**
     * Bubble width grows linearly from a 66dp base, spread over 60 seconds of the space left after
     * a 120dp margin. Example: a 1080px screen at 3x density gives unit = (1080-360-198)/60 =
     * 8.7px, so a 10 s clip is 198+87 = 285px wide.
     */
    private fun setAudioWidth(view: View, durationMs: Long) {
        val MIN_COUNT = 1000
        val MAX_COUNT = 60000
        val unit = (context.getScreenWidth() - UiUtils.dpToPx(120) - UiUtils.dpToPx(66)) / 60f
        // Clamping to 1–60 s keeps very short clips at base-plus-one-unit and caps long ones at
        // full width.
        val duration = durationMs.coerceIn(MIN_COUNT.toLong(), MAX_COUNT.toLong())
        val params = view.layoutParams
        params.width = (UiUtils.dpToPx(66) + unit * (duration / 1000f)).toInt()
        view.layoutParams = params
    }

    private fun convertAudio(holder: BaseViewHolder, message: IMMessage) {
        val audioLayout = holder.getView<View>(R.id.audioLayout)
        val attachment = message.attachment as AudioAttachment
        val duration = attachment.duration
        setAudioWidth(audioLayout, duration)

        val durationText = holder.getView<TextView>(R.id.tvDuration)
        // Integer division floors the seconds, so 2900 ms shows as 2″.
        durationText.text = "${duration / 1000}″"
        val animVoice = holder.getView<ImageView>(R.id.animVoice)
        val anim = animVoice.drawable as AnimationDrawable
        val key = playerOp.getKey()
        // Only the row whose uuid matches the player's key animates; the others are stopped and
        // reset to frame 0, so recycled rows don't keep a stale animation.
        if (key == message.uuid) {
            anim.start()
        } else {
            anim.stop()
            anim.selectDrawable(0)
        }

        val dotPlayed = holder.getViewOrNull<View>(R.id.dotPlayed)
        audioLayout.setOnClickListener {
            // For incoming clips, playing replaces the whole local extension with the played flag,
            // hides the unplayed dot and saves the message through NimManager. Outgoing clips skip
            // this.
            if (!message.isOutgoing()) {
                message.localExtension = mapOf("isPlayed" to true)
                dotPlayed?.gone()
                NimManager.updateMessage(message)
            }
            // The local file path is preferred over the remote url for playback.
            playerOp.onEvent(message.uuid, attachment.path ?: attachment.url)
        }

        val ext = message.localExtension
        // A missing local extension, or a missing flag, counts as unplayed.
        val isPlayed = if (ext == null) false else ext["isPlayed"] == true
        dotPlayed?.gone(isPlayed)

        audioLayout.setOnLongClickListener {
            showMessageMenu(message, it)
            true
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun convertBottle(holder: BaseViewHolder, message: IMMessage) {
        // The bottle payload lives in the remote extension as a map. Its id feeds the report
        // screen, and its content is shown as text.
        val bottle = message.remoteExtension["bottle"] as Map<String, Any?>

        holder.getView<TextView>(R.id.btnReport).setOnClickListener {
            FeedbackActivity.start(context, "bottle", bottle["id"] as String)
        }
        holder.getView<TextView>(R.id.tvContent).text = bottle["content"].toString()
        // created_at arrives as seconds in a Double and is scaled to milliseconds; any other type
        // falls back to 0L.
        val salvageTime = (bottle["created_at"] as? Double)?.times(1000)?.toLong()
        holder.getView<TextView>(R.id.tvSalvageTime).text = TimeFormatter.formatTimestamp(salvageTime ?: 0L)
    }

    @Suppress("UNCHECKED_CAST")
    private fun convertGift(holder: BaseViewHolder, message: IMMessage) {
        val giftMap = message.remoteExtension["gift"] as Map<String, Any>
        val gift = giftMap.toGift()
        // The label reads "sent N × name". The value line multiplies count by the per-item coin
        // price, e.g. 3 gifts at 10 show 30.
        holder.getView<TextView>(R.id.tv_name).text = "送出${gift.count}个${gift.name}"
        holder.getView<ImageView>(R.id.iv_icon).loadRoundedImage(gift.thumb)
        holder.getView<TextView>(R.id.tv_coin).text = "价值${gift.count * gift.coin_count}钻"
    }

    private fun convertImage(holder: BaseViewHolder, message: IMMessage) {
        val imgView = holder.getView<ImageView>(R.id.img)
        val videoTag = holder.getView<ImageView>(R.id.imgVideo)
        // Image attachments are tagged media_type 1 and videos media_type 2. Every non-image
        // message here is treated as a video and gets the play badge.
        val data: DataAttachment = when (message.msgType) {
            MsgTypeEnum.image -> {
                val image = message.attachment as ImageAttachment
                // The thumbnail prefers the local path, while the viewer data below prefers the
                // remote url.
                imgView.loadRoundedImage(image.path ?: image.url, radius = UiUtils.dpToPxFloat(8F))
                videoTag.gone()
                DataAttachment().also {
                    it.width = image.width
                    it.height = image.height
                    it.media_type = 1
                    it.url = image.url ?: image.path
                    it.id = message.uuid
                }
            }
            else -> {
                val video = message.attachment as VideoAttachment
                imgView.loadRoundedImage(video.path ?: video.url, radius = UiUtils.dpToPxFloat(8F))
                videoTag.visible()
                DataAttachment().also {
                    it.width = video.width
                    it.height = video.height
                    it.media_type = 2
                    it.url = video.url ?: video.path
                    it.thumbnail = video.thumbUrl ?: video.thumbPath
                    it.id = message.uuid
                }
            }
        }
        imgView.setOnClickListener {
            // The viewer opens on a one-item list at index 0, using the current drawable as the
            // placeholder.
            ImageViewerLauncher.show(imgView, arrayListOf(data), 0, imgView.drawable)
        }

        imgView.setOnLongClickListener {
            showMessageMenu(message, it)
            true
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun convertSystemLink(holder: BaseViewHolder, message: IMMessage) {
        // title, description and img_link are read as non-null Strings; button and link are
        // optional.
        val link = message.remoteExtension["system_link"] as HashMap<String, Any>
        holder.getView<TextView>(R.id.tvTitle).text = link["title"] as String
        holder.getView<TextView>(R.id.tvDesc).text = link["description"] as String
        val btn = link["button"] as? String
        holder.getView<TextView>(R.id.tvJump).apply {
            // The jump button is hidden when the button text is null or empty.
            gone(btn.isNullOrEmpty())
            text = btn
        }
        val imgLink = link["img_link"] as String
        val linkImg = holder.getView<ImageView>(R.id.imgLink)
        if (imgLink.isNotEmpty()) {
            linkImg.visible()
            // The ratio may be decoded as Int or Double, so both are turned into a Double.
            val ratio: Double = link["img_ratio"].let {
                if (it is Int) it.toDouble() else it as Double
            }
            val params = linkImg.layoutParams as LinearLayout.LayoutParams
            // The image spans the screen minus 120dp, and its height follows width / ratio; e.g.
            // 720px wide at ratio 2.0 gives 360px.
            val width = context.getScreenWidth() - UiUtils.dpToPx(60 * 2)
            params.height = (width / ratio).toInt()
            linkImg.layoutParams = params
            linkImg.loadRoundedImage(imgLink, "hd", UiUtils.dpToPxFloat(8F))
        } else {
            linkImg.gone()
        }
        holder.itemView.setOnClickListener {
            // Tapping the row does nothing when there is no link string.
            Router.startUri(context, link["link"] as? String ?: return@setOnClickListener)
        }
    }

    private fun convertText(holder: BaseViewHolder, message: IMMessage) {
        val tv = holder.getView<TextView>(R.id.tvContent)
        tv.text = message.content

        tv.setOnLongClickListener {
            showMessageMenu(message, it)
            true
        }
    }

    /**
     * Image-category rows add a save action, and text rows add a copy action. Every row gets
     * delete, which removes the message from server history through NimManager and then from this
     * adapter.
     */
    private fun showMessageMenu(message: IMMessage, sender: View) {
        val menuItems = ArrayList<ActionItem>()
        when (message.msgCategory()) {
            MSG_IMAGE -> {
                menuItems.add(
                    ActionItem("保存", click = {
                        val attachment = message.attachment as FileAttachment
                        context.findAppCompatActivity()?.downloadMedia(
                            attachment.url,
                            attachment is VideoAttachment,
                            attachment.extension,
                        )
                    })
                )
            }
            MSG_TEXT -> {
                menuItems.add(ActionItem("复制", click = { context.copyToClipboard(message.content) }))
            }
        }

        menuItems.add(ActionItem("删除",
            click = {
                NimManager.deleteHistoryMessage(message)
                remove(message)
            }))
        ActionSheet.show(context, menuItems)
    }

    /**
     * Category codes used in view types; each must stay below 10 for the type encoding in
     * getDefItemViewType to hold.
     */
    companion object {
        const val MSG_TEXT = 1
        const val MSG_IMAGE = 2
        const val MSG_AUDIO = 3
        const val MSG_TIP = 4
        const val MSG_DRIFT = 5
        const val MSG_SYSTEM = 6
        const val MSG_GIFT = 7
    }

    /**
     * Finds the first row with this uuid and refreshes it. A null uuid, or one not in the list,
     * does nothing.
     */
    fun notifyMessageChanged(uuid: String?) {
        if (uuid == null) return
        val pos = data.indexOfFirst {
            it.uuid == uuid
        }
        if (pos > -1) notifyItemChanged(pos)
    }

    // 消息类型 * 10，收到的消息再 + 1
    override fun getDefItemViewType(position: Int): Int {
        val msg = getItem(position)
        // Example: an incoming audio message gives 3 * 10 + 1 = 31, and an outgoing text gives 10.
        return msg.msgCategory() * 10 + (if (msg.isOutgoing()) 0 else 1)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view type is decoded back: remainder 0 means sent, and dividing by 10 gives the
        // category. So 31 becomes a received audio row.
        val isSend = viewType % 10 == 0
        val msgCategory = viewType / 10
        val res = when (msgCategory) {
            MSG_TEXT -> if (isSend) {
                R.layout.item_chat_text_send
            } else {
                R.layout.item_chat_text_receive
            }
            MSG_IMAGE -> if (isSend) {
                R.layout.item_chat_image_send
            } else {
                R.layout.item_chat_image_receive
            }
            MSG_AUDIO -> if (isSend) {
                R.layout.item_chat_audio_send
            } else {
                R.layout.item_chat_audio_receive
            }
            // Tip, drift and system rows use a single layout whatever the direction.
            MSG_TIP -> R.layout.item_chat_tip
            MSG_DRIFT -> R.layout.item_chat_drift
            MSG_SYSTEM -> R.layout.item_chat_system
            MSG_GIFT -> if (isSend) {
                R.layout.item_chat_gift_send
            } else {
                R.layout.item_chat_gift_receive
            }
            else -> {
                R.layout.item_chat_text_receive
            }
        }
        val view = LayoutInflater.from(context).inflate(res, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, message: IMMessage) {
        // The list is newest first in a reversed layout, so the row shown above is the next item.
        // The oldest row always shows its time.
        val index = holder.layoutPosition - headerLayoutCount
        val preTime = if (index + 1 < data.size) getItem(index + 1).time else null

        showTime(holder, message.time, preTime)
        updateSendStatus(holder, message.status.value, message)

        // Outgoing rows show the signed-in user from UserManager, and incoming rows show the
        // partner. When the result is null, the avatar and name are left as they were.
        fun getAvatarUser(): User? {
            return if (message.isOutgoing()) {
                UserManager.user
            } else {
                this.user
            }
        }

        val user = getAvatarUser()
        if (user != null) {
            val imgAvatar = holder.getViewOrNull<ImageView>(R.id.imgAvatar)
            // Passes the user's VIP flag into the avatar transformation.
            imgAvatar?.loadAvatar(
                user.avatar,
                user.gender,
                transformation = CircleVipTransformation(user.isVip)
            )
            imgAvatar?.setOnClickListener { UserInfoActivity.launch(context, user) }

            user.decorateAN(null, null, holder.getViewOrNull<TextView>(R.id.tvName))
        }

        // Each category writes into views that exist only in its own layout, so this dispatch must
        // agree with the layout choice in onCreateDefViewHolder.
        when (message.msgCategory()) {
            MSG_AUDIO -> convertAudio(holder, message)
            MSG_GIFT -> {
                convertGift(holder, message)
            }
            MSG_IMAGE -> {
                convertImage(holder, message)
            }
            MSG_TIP -> {
                holder.getView<TextView>(R.id.tvTip).text = message.content
            }
            MSG_DRIFT -> {
                convertBottle(holder, message)
            }
            MSG_TEXT -> {
                convertText(holder, message)
            }
            MSG_SYSTEM -> {
                convertSystemLink(holder, message)
            }
            else -> {
                convertText(holder, message)
            }
        }
    }
}
