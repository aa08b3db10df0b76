/*
 * Fills an InnerCommentBinding row from a comment or a reply, setting avatar, badges, like icon
 * and count, and a time with a fixed suffix.
 */
package app.post

import app.databinding.InnerCommentBinding
import app.ext.setDrawablesByResId
import app.util2.ClickableLinkMovementMethod
import app.util2.TimeFormatter
import com.mlh.slplp.R
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.Reply

fun InnerCommentBinding.bindComment(comment: Comment) {
    comment.user.decorateAN(imgAvatar, imgVip, tvName, true, -6974059)
    badgeView.buildBadges(comment.user)
    tvContent.text = comment.content
    tvLike.setDrawablesByResId(
        top = if (comment.is_like) R.mipmap.post_like_s else R.mipmap.post_like_n
    )
    tvLike.text = comment.like_count.toString()
    // created_at is in seconds, and multiplying by 1000 gives milliseconds, so 90 becomes 90000
    // before formatting.
    tvTime.text = TimeFormatter.formatDetailTime((comment.created_at * 1000L).toLong())
    tvTime.append("·回复")
}

fun InnerCommentBinding.bindReply(reply: Reply) {
    reply.user.decorateAN(imgAvatar, imgVip, tvName, true, -6974059)
    badgeView.buildBadges(reply.user)
    tvLike.setDrawablesByResId(
        top = if (reply.is_like) R.mipmap.post_like_s else R.mipmap.post_like_n
    )
    tvLike.text = reply.like_count.toString()
    tvTime.text = TimeFormatter.formatDetailTime((reply.created_at * 1000L).toLong())
    tvTime.append("·回复")
    // Set so the clickable spans from buildBriefSpan respond to taps; the plain comment text in
    // bindComment needs no movement method.
    tvContent.movementMethod = ClickableLinkMovementMethod.getInstance()
    tvContent.text = reply.buildBriefSpan()
}
