/*
 * Names the analytics events that are reported, each holding the string id sent for it.
 */
package app.util2

enum class AnalyticsEvent(private val id: String) {
    Throw("throw"),
    Catch("catch"),
    CreatePost("create_post"),
    Vip("vip"),
    Coin("coin"),
    SendGift("send_gift")
    ;

    fun getId(): String {
        return id
    }
}
