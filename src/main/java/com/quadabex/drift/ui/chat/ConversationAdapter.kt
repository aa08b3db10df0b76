/*
 * Binds each Conversation into a swipe-menu row showing the user decoration, message brief, unread
 * badge, avatar and friendly time, and wires two click handlers. Tapping the row closes the swipe
 * menu and opens ChatActivity for the item's user. The delete button removes the item from this
 * adapter first and then passes its contactId to NimManager.deleteConversation.
 */
package com.quadabex.drift.ui.chat

import app.databinding.SwipeMenuItemBinding
import app.drift.notify.NimManager
import app.ext.BindingQuickAdapter
import app.ext.loadAvatar
import app.ext.setBadgeCount
import app.util2.TimeFormatter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.quadabex.drift.model.Conversation

class ConversationAdapter :
    BindingQuickAdapter<Conversation, SwipeMenuItemBinding>(R.layout.item_conversation) {

    override fun convertBinding(
        binding: SwipeMenuItemBinding,
        holder: BaseViewHolder,
        item: Conversation
    ) {
        item.user.decorateAN(binding.ivLeft, binding.ivRight, binding.tvTitle)
        binding.tvContent.text = item.buildP2PBriefSpan()
        binding.tvSubtitle.setBadgeCount(item.unread)
        binding.ivLeft.loadAvatar(item.user.avatar, item.user.gender)
        binding.tvTime.text = TimeFormatter.formatFriendlyTime(item.time)

        // Listeners are set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        binding.layoutItem.setOnClickListener {
            binding.swipeLayout.quickClose()
            ChatActivity.start(context, item.user)
        }
        binding.btnDelete.setOnClickListener {
            remove(item)
            NimManager.deleteConversation(item.contactId)
        }
    }
}
