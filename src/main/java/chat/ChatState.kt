/*
 * Mavericks state for one peer-to-peer chat: the peer user, async send and history results, and
 * the paging anchor.
 */
package chat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quadabex.drift.model.User

data class ChatState(
    val user: User,
    val asyncSendMessage: Async<IMMessage> = Uninitialized,
    val asyncGetMessage: Async<List<IMMessage>> = Uninitialized,
    val next: IMMessage = MessageBuilder.createEmptyMessage(
        user.im_id,
        SessionTypeEnum.P2P,
        0L
    )
) :
    MavericksState
