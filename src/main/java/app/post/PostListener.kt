package app.post

import com.quadabex.drift.model.Post

/**
 * Post changes made anywhere (privacy, likes, deletion, comment count, a new post), forwarded by
 * PostHelper.
 */
interface PostListener {

    fun onPrivacyChanged(id: String, isPrivate: Boolean)

    fun onLikeChanged(id: String, like: Boolean, likeCount: Int)

    fun onPostDeleted(id: String)

    fun onCommentCountChanged(id: String, commentCount: Int)

    fun onPostUpdated(post: Post)

}
