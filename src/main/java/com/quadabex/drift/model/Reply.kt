/*
 * Parcelable reply record whose buildBriefSpan turns the reply into a one-line preview with a
 * UserClickSpan over the replied user's nickname.
 */
package com.quadabex.drift.model

import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reply(
    val id: String,
    val parent_id: String?,
    val content: String,
    val user: User,
    val reply_user: User,
    val created_at: Double = 0.0,
    var is_like: Boolean = false,
    var like_count: Int = 0
) : Parcelable {

    fun buildBriefSpan(): CharSequence {
        val nickname = reply_user.nickname
        // The prefix is two characters plus a space, so the nickname starts at index 3; for
        // example, nickname "Ann" is spanned over indices 3 to 6.
        val briefStr = "回复 $nickname: $content"
        val span: Spannable = SpannableString(briefStr)
        // Make the replied user's nickname clickable
        span.setSpan(
            UserClickSpan(reply_user),
            3,
            3 + nickname.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return span
    }
}
