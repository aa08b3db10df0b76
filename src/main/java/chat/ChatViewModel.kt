/*
 * Drives the chat screen by copying new values into ChatState. On creation it refreshes the peer's
 * profile in the background and loads the first history page. After that it serves paging, sending
 * and follow/block updates. History is paged backwards from state.next, and send outcomes land in
 * asyncSendMessage.
 */
package chat

import api.UserRepo
import app.drift.notify.NimManager
import app.drift.notify.awaitSendMessage
import app.ext.CoroutineLauncher
import app.feed.events.UserAction
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.chat.ChatActivity

class ChatViewModel(val initialState: ChatState) :
    MavericksViewModel<ChatState>(initialState) {

    init {
        // Not awaited, so the first loadMore below starts without waiting for the refreshed
        // profile.
        CoroutineLauncher.launchSafely(viewModelScope, {
            val user = UserRepo.userInfo(initialState.user.id)
            NimManager.syncUserExtension(user)
            setState {
                copy(user = user)
            }
        })
        loadMore()
    }

    fun loadMore() {
        withState {
            suspend { NimManager.loadMessageHistory(it.next) }.execute {
                // The anchor moves to the first message of the page returned; while loading, on
                // failure or on an empty page, invoke() gives null or nothing, so the previous
                // anchor is kept.
                copy(asyncGetMessage = it, next = it.invoke()?.firstOrNull() ?: next)
            }
        }
    }

    fun sendImMessage(message: IMMessage, resend: Boolean = false) {
        // Exceptions are caught inside, so asyncSendMessage ends as Success holding the same
        // message, with its status set to success or fail.
        suspend {
            try {
                val service = NIMClient.getService(MsgService::class.java)
                awaitSendMessage(service, message, resend)
                message.status = MsgStatusEnum.success
            } catch (e: Exception) {
                message.status = MsgStatusEnum.fail
            }
            message
        }.execute {
            copy(asyncSendMessage = it)
        }
    }

    fun onUserEvent(event: UserAction) {
        // Matches against initialState's user id, not the current state's user.
        if (event.user.id != initialState.user.id) return
        setState {
            // Follow and block changes go to this copy, not to the user object held in the current
            // state.
            val copiedUser = user.copy()
            when (event) {
                is UserAction.OnUserFollow -> copiedUser.setFollowed(event.followed)
                is UserAction.OnUserBlock -> copiedUser.setBlocked(event.blocked)
            }
            copy(user = copiedUser)
        }
    }


    companion object : MavericksViewModelFactory<ChatViewModel, ChatState> {
        override fun initialState(viewModelContext: ViewModelContext): ChatState {
            // Requires the hosting activity to be a ChatActivity whose intent carries a User under
            // "user"; otherwise the cast or the !! throws.
            val user = (viewModelContext.activity as ChatActivity).intent.getParcelableExtra<User>(
                "user"
            )!!
            return ChatState(user)
        }
    }
}
