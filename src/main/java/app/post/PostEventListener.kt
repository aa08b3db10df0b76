/*
 * Callbacks for comment and reply changes, each receiving the CommentTarget variant that carries
 * that change's data.
 */
package app.post

import app.feed.events.CommentTarget

interface PostEventListener {

    fun onCommentLiked(event: CommentTarget.WithLike)

    fun onReplyRemoved(event: CommentTarget.WithReplyId)

    fun onReplyLiked(event: CommentTarget.WithReplyLike)

    fun onCommentRemoved(event: CommentTarget.BareTarget)

    fun onReplyAdded(event: CommentTarget.WithReply)

    fun onCommentAdded(event: CommentTarget.WithComment)

}
