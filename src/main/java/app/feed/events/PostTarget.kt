/*
 * Names the post that an event concerns through postId. Each subclass adds one kind of change: a
 * count, the full post, a like state with its count, or a privacy flag. PostOnly carries the id
 * alone.
 */
package app.feed.events

import com.quadabex.drift.model.Post

/**
 * 帖子级目标
 */
sealed class PostTarget(
    val postId: String,
) {
    class PostCount(
        val id: String,
        val count: Int,
    ) : PostTarget(id)

    /**
     * The only variant with no own id field; postId carries it.
     */
    class PostWithPost(
        id: String,
        val post: Post,
    ) : PostTarget(id)

    class PostOnly(
        val id: String,
    ) : PostTarget(id)

    class PostLike(
        val id: String,
        val liked: Boolean,
        val count: Int,
    ) : PostTarget(id)

    class PostPrivacy(
        val id: String,
        val isPrivate: Boolean,
    ) : PostTarget(id)
}
