/*
 * Names the comment that an event concerns. Every variant carries the post id and the comment id.
 * Each subclass adds the data of one kind of change: the full comment, a reply, a like state with
 * its count, a reply id, or a reply's like state.
 */
package app.feed.events

import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.Reply

/**
 * 评论/回复目标
 */
sealed class CommentTarget(
    val postId: String,
    val commentId: String,
) {
    class WithComment(
        id: String,
        cid: String,
        val comment: Comment,
    ) : CommentTarget(id, cid)

    class WithReply(
        id: String,
        cid: String,
        val reply: Reply,
    ) : CommentTarget(id, cid)

    class WithLike(
        id: String,
        cid: String,
        val liked: Boolean,
        val count: Int,
    ) : CommentTarget(id, cid)

    /**
     * Carries only the two ids, with no extra data.
     */
    class BareTarget(
        id: String,
        cid: String,
    ) : CommentTarget(id, cid)

    class WithReplyId(
        id: String,
        cid: String,
        val replyId: String,
    ) : CommentTarget(id, cid)

    class WithReplyLike(
        id: String,
        cid: String,
        val replyId: String,
        val liked: Boolean,
        val count: Int,
    ) : CommentTarget(id, cid)
}
