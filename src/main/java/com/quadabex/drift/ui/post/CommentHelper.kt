/*
 * Runs comment and reply actions for a post through PostRepo inside the activity's withProgress
 * block, then announces each result on the default EventBus as CommentTarget and PostTarget
 * events. The helper registers itself on the bus at the activity's ON_CREATE and unregisters at
 * ON_DESTROY. While it is registered, its notify handler receives the CommentTarget events,
 * including those it posted itself, and passes each kind to the matching PostEventListener
 * callback. The action methods therefore never touch the UI directly; the listener only learns of
 * a change through the bus.
 */
package com.quadabex.drift.ui.post

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import api.PostRepo
import app.config.BaseActivity
import app.config.withProgress
import app.ext.isActivityGone
import app.feed.events.CommentTarget
import app.feed.events.PostTarget
import app.post.PostEventListener
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.Post
import com.quadabex.drift.model.Reply
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommentHelper constructor(private val activity: BaseActivity, private val commentOP: PostEventListener) {
    init {
        // Subscribe to comment events for as long as the activity exists
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        EventBus.getDefault().register(this@CommentHelper)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // Unregistering here stops the bus from holding this helper, and through
                        // it the activity, after destruction.
                        EventBus.getDefault().unregister(this@CommentHelper)
                    }
                    else -> Unit
                }
            }
        })
    }

    fun commentLike(post: Post, comment: Comment) {
        activity.withProgress {
            // The new like state is the inverse of the current one, and the count is adjusted
            // locally instead of being fetched again: like_count 4 with is_like false posts true
            // and 5.
            val isLike = !comment.is_like
            PostRepo.likeComment(comment.id, isLike)
            EventBus.getDefault().post(CommentTarget.WithLike(post.id, comment.id, isLike, comment.like_count + if (isLike) 1 else -1))
        }
    }

    fun deleteComment(post: Post, comment: Comment) {
        activity.withProgress {
            PostRepo.deleteComment(comment.id)
            EventBus.getDefault().post(CommentTarget.BareTarget(post.id, comment.id))
            // Deleting a comment also drops its replies from the post total, clamped at zero:
            // comment_count 10 with reply_count 3 posts 6.
            EventBus.getDefault().post(PostTarget.PostCount(post.id, Math.max(0, post.comment_count - 1 - comment.reply_count)))
        }
    }

    fun deleteReply(post: Post, comment: Comment, reply: Reply) {
        activity.withProgress {
            PostRepo.deleteReply(reply.id)
            EventBus.getDefault().post(CommentTarget.WithReplyId(post.id, comment.id, reply.id))
            // Only the one reply is subtracted: comment_count 10 posts 9, and 0 stays 0.
            EventBus.getDefault().post(PostTarget.PostCount(post.id, Math.max(0, post.comment_count - 1)))
        }
    }

    fun replyLike(post: Post, comment: Comment, reply: Reply) {
        activity.withProgress {
            val isLike = !reply.is_like
            // Reply likes go through the same likeComment call, keyed by the reply id.
            PostRepo.likeComment(reply.id, isLike)
            EventBus.getDefault().post(CommentTarget.WithReplyLike(post.id, comment.id, reply.id, isLike, reply.like_count + if (isLike) 1 else -1))
        }
    }

    fun sendComment(post: Post, content: String) {
        activity.withProgress {
            val comment = PostRepo.sendComment(post.id, content)
            EventBus.getDefault().post(CommentTarget.WithComment(post.id, comment.id, comment))
            // The new total comes from the passed-in post's count plus one, not from the server
            // response.
            EventBus.getDefault().post(PostTarget.PostCount(post.id, post.comment_count + 1))
        }
    }

    fun sendReply(post: Post, commentId: String, replyUserId: String, content: String) {
        activity.withProgress {
            val reply = PostRepo.sendReply(post.id, commentId, replyUserId, content)
            EventBus.getDefault().post(CommentTarget.WithReply(post.id, commentId, reply))
            EventBus.getDefault().post(PostTarget.PostCount(post.id, post.comment_count + 1))
        }
    }

    // Forwards each comment event to the listener, unless the activity is already gone
    @Subscribe
    fun notify(event: CommentTarget) {
        if (activity.isActivityGone()) return
        // Exceptions thrown by listener callbacks are printed and swallowed, so they do not
        // propagate back into the EventBus delivery.
        try {
            when (event) {
                is CommentTarget.WithComment -> commentOP.onCommentAdded(event)
                is CommentTarget.BareTarget -> commentOP.onCommentRemoved(event)
                is CommentTarget.WithReply -> commentOP.onReplyAdded(event)
                is CommentTarget.WithReplyId -> commentOP.onReplyRemoved(event)
                is CommentTarget.WithLike -> commentOP.onCommentLiked(event)
                is CommentTarget.WithReplyLike -> commentOP.onReplyLiked(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
