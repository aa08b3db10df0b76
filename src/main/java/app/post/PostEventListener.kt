package app.post

import app.feed.events.CommentTarget

/**
 * Each callback takes its own CommentTarget subtype; callers pass the matching one.
 */
interface PostEventListener {

    fun onUserClick(target: CommentTarget.WithLike)

    fun onCommentLikeClick(target: CommentTarget.WithReplyId)

    fun onReplyClick(target: CommentTarget.WithReplyLike)

    fun onPostLikeClick(target: CommentTarget.BareTarget)

    fun onImageClick(target: CommentTarget.WithReply)

    fun onLinkClick(target: CommentTarget.WithComment)

}
