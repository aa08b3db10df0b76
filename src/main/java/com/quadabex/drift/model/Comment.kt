/*
 * Models a comment with its author, an optional replied-to user, an optional post, counts and a
 * list of recent replies. buildBriefSpan turns it into display text that wraps the nickname in a
 * UserClickSpan. writeToParcel and CREATOR must keep exactly the same field order. Before each
 * nullable object they put an int flag of 0 or 1, so the reader knows whether to read that object.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import android.text.Spannable
import android.text.SpannableString
import java.util.ArrayList

/**
 * {
 * "id": value,
 * "content": value,
 * "post": value,
 * "user": value,
 * "reply_user": value,
 * "reply_count": value,
 * "created_at": value,
 * "recent_replies"?: value,
 * "is_like"?: value,
 * "like_count"?: value
 * }
 * 回复
 */
data class Comment(
    val id: String, val content: String? = null, // 文本内容
    val post: Post? = null,
    val user: User, val reply_user: User? = null, var reply_count: Int = 0,
    val created_at: Double = 0.0, var recent_replies: ArrayList<Reply>? = null,
    var is_like: Boolean = false, var like_count: Int = 0
) : Parcelable {

    /**
     * Without a reply_user the plain content is returned; otherwise, for nickname Amy and content
     * hi the text is 回复 Amy: hi and the span covers offsets 3 to 6, just the nickname.
     */
    fun buildBriefSpan(): CharSequence? {
        val reply_user = reply_user
        if (reply_user == null) {
            return content
        }
        val nickname = reply_user.nickname
        val text = SpannableString("回复 $nickname: $content")
        val startStrLength = 3 // "回复 "
        val endStartLength: Int = startStrLength + nickname.length
        // INCLUSIVE_EXCLUSIVE lets text inserted at the nickname's start join the span, while text
        // added at its end stays outside.
        text.setSpan(
            UserClickSpan(reply_user),
            startStrLength,
            endStartLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return text
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(content)
        if (post == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            post.writeToParcel(dest, flags)
        }
        user.writeToParcel(dest, flags)
        if (reply_user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reply_user.writeToParcel(dest, flags)
        }
        dest.writeInt(reply_count)
        dest.writeDouble(created_at)
        // The list goes out as flag, count, then each Reply in order; with two replies that is 1,
        // 2, reply, reply.
        if (recent_replies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because recent_replies is a var, which Kotlin will not smart-cast
            // after the null check.
            val recentCount = recent_replies!!.size
            dest.writeInt(recentCount)
            for (i in 0 until recentCount) {
                val item = recent_replies!![i]
                item.writeToParcel(dest, flags)
            }
        }
        // is_like goes out as an int, 1 or 0, and is read back with a non-zero test.
        dest.writeInt(if (is_like) 1 else 0)
        dest.writeInt(like_count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                val id = parcel.readString()!!
                val content = parcel.readString()
                val hasPost = parcel.readInt() != 0
                // Each nested object is read only when its flag is non-zero, mirroring the writer;
                // Post and User come from their CREATORs, Reply from the parcelize creator.
                val post = if (hasPost) Post.CREATOR.createFromParcel(parcel) else null
                val user = User.CREATOR.createFromParcel(parcel)
                val hasReplyUser = parcel.readInt() != 0
                val replyUser =
                    if (hasReplyUser) User.CREATOR.createFromParcel(parcel) else null
                val replyCount = parcel.readInt()
                val createdAt = parcel.readDouble()
                val hasRecentReplies = parcel.readInt() != 0
                var replyList: ArrayList<Reply>? = null
                if (hasRecentReplies) {
                    val recentCount = parcel.readInt()
                    // Sized to the written count so the loop fills it without regrowing.
                    replyList = ArrayList<Reply>(recentCount)
                    for (i in 0 until recentCount) {
                        val item = parcelableCreator<Reply>().createFromParcel(parcel)
                        replyList.add(item)
                    }
                }
                val isLike = parcel.readInt() != 0
                val likeCount = parcel.readInt()
                return Comment(
                    id,
                    content,
                    post,
                    user,
                    replyUser,
                    replyCount,
                    createdAt,
                    replyList,
                    isLike,
                    likeCount
                )
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
