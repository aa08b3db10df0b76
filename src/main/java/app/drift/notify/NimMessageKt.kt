package app.drift.notify

import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quadabex.drift.model.NimUser
import com.quadabex.drift.model.User
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The chat partner of a message. The local extension holds the partner as this side sees it
 * (attachUsers, syncUserExtension); without it, the sender written into the remote extension is
 * the partner of a received message.
 */
fun IMMessage.extractUser(): NimUser? {
    @Suppress("UNCHECKED_CAST")
    val map = (localExtension?.get("user") ?: remoteExtension?.get("user")) as? Map<String, Any>
        ?: return null
    return try {
        NimUser.fromMap(map)
    } catch (e: Exception) {
        null
    }
}

/**
 * Puts the sender (the logged-in user) into the remote extension, which the receiver reads, and
 * the partner [toUser] into the local extension, which this side's conversation list reads.
 */
fun IMMessage.attachUsers(toUser: User): IMMessage {
    UserManager.user?.let {
        remoteExtension = HashMap<String, Any>(remoteExtension ?: emptyMap()).apply {
            put("user", it.toNimUser().toMap())
        }
    }
    localExtension = HashMap<String, Any>(localExtension ?: emptyMap()).apply {
        put("user", toUser.toNimUser().toMap())
    }
    return this
}

/**
 * Sends [message] and waits for the SDK's answer; a failure is thrown as UploadCodeException.
 */
suspend fun awaitSendMessage(service: MsgService, message: IMMessage, resend: Boolean): ApiResult<Void?> =
    suspendCancellableCoroutine {
        service.sendMessage(message, resend).setCallback(NimRequestCallback("sendMessage", it))
    }
