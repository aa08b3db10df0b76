package app.drift.notify

/**
 * Links the message list, the voice player and the chat screen while a voice message plays.
 */
interface EventListener {
    /** The uuid of the voice message playing now, or null. */
    fun getKey(): String?

    /** A voice message was tapped: play [url] for the message [uuid]. */
    fun onEvent(uuid: String, url: String)

    /** The play state of the message [uuid] changed, so its row is redrawn. */
    fun onMessage(uuid: String?)
}
