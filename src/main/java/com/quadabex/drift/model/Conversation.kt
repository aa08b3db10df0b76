/*
 * Holds one contact's conversation summary and builds its preview text. The preview is a colored
 * gift line from extra["gift"], else a system link's description, else plain content.
 */
package com.quadabex.drift.model

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

data class Conversation(
    var contactId:String = "",
    var content:String = "",
    var user: User,
    var time:Long = 0,
    var unread:Int = 0,
    var extra: HashMap<String, Any>? = null
) {
    fun buildP2PBriefSpan(): CharSequence {
        try {
            @Suppress("UNCHECKED_CAST")
            (extra?.get("gift") as HashMap<String, Any>?)?.let { h ->
                h.toGift().apply {
                    // The span covers indices 0 until 3, the label and its separator dot, so the
                    // gift name and count stay uncolored.
                    return SpannableString("礼物·[${name}]X${count}").apply { setSpan(
                        ForegroundColorSpan(Color.parseColor("#51ABFF")),0,3, Spanned.SPAN_MARK_MARK
                    ) }
                }
            }
            extra?.get("system_link")?.let {
                if (it is HashMap<*, *>) {
                    return it["description"] as String
                }
            }
        }catch (ex:Exception){}
        // Reached when extra is null, when it holds neither key, or when any cast above threw.
        return content
    }
}
