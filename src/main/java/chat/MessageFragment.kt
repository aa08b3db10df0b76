package chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.LazyLoadFragment
import app.databinding.ActivityConversationBinding
import app.drift.notify.NimManager
import app.drift.notify.NotificationManager2
import app.ext.addOverlayOnLayout
import app.ext.clearOverlay
import app.ext.getStatusBarHeight
import app.ext.observeWhenFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.quadabex.drift.ui.chat.ConversationAdapter
import com.quadabex.drift.ui.main.SearchUserActivity
import com.quadabex.drift.ui.post.InteractionsActivity

/**
 * 消息页：会话列表，左上角进入互动通知，右上角搜索用户
 */
class MessageFragment : LazyLoadFragment(R.layout.activity_conversation) {

    private val binding by viewBinding(ActivityConversationBinding::bind)

    private val adapter = ConversationAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 状态栏适配
        binding.container.setPadding(0, requireContext().getStatusBarHeight(), 0, 0)

        binding.messageList.adapter = adapter

        // 互动通知
        binding.leftIcon.setOnClickListener {
            startActivity(Intent(requireContext(), InteractionsActivity::class.java))
        }
        // 搜索用户
        binding.rightIcon.setOnClickListener {
            startActivity(Intent(requireContext(), SearchUserActivity::class.java))
        }

        // NimManager marks a refresh after each new conversation list, and so does a new unread
        // count. The list is copied, so removing a row leaves NimManager's list to NimManager.
        observeWhenFragment(NotificationManager2.getRefreshTime()) {
            adapter.setList(ArrayList(NimManager.conversationsFlow.value))
            // The notice badge is the total without the IM messages.
            val noticeUnread = NotificationManager2.getTotalUnreadCount() - NimManager.unreadCount
            binding.leftIcon.clearOverlay()
            binding.leftIcon.addOverlayOnLayout(noticeUnread)
        }
    }

    override fun onResume() {
        super.onResume()
        // Notices read in the interaction list no longer count once the tab shows again.
        if (!isHidden) NotificationManager2.requestUnread()
    }
}
