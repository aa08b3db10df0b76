/*
 * Groups post, comment and reply calls into one singleton. Each suspend function passes its
 * arguments to the inherited api inside safeApiResult and returns what that wrapper yields. Paged
 * lists forward the next cursor unchanged, and calls with a body build a string-keyed map for the
 * request. The object declares no state of its own.
 */
package api

import app.util2.AnalyticsEvent
import app.util2.AnalyticsReporter

object PostRepo : BaseRepository() {

    suspend fun commentReplies(commentId: String, next: String) = safeApiResult {
        api.getReplies(commentId, next)
    }

    suspend fun createPost(params: Map<String, Any>) = safeApiResult {
        api.createPost(params)
    }.also {
        AnalyticsReporter.reportEvent(AnalyticsEvent.CreatePost)
    }

    suspend fun delete(id: String) = safeApiResult {
        api.deletePost(id)
    }

    suspend fun deleteComment(commentId: String) = safeApiResult {
        api.deleteComment(commentId)
    }

    suspend fun deleteReply(replyId: String) = safeApiResult {
        api.deleteReply(replyId)
    }

    suspend fun followedPosts(next: String) = safeApiResult {
        api.getFollowedPosts(next)
    }

    suspend fun getUploadToken(folder: String) = safeApiResult {
        api.getUploadToken(folder)
    }

    suspend fun hotPosts(next: String) = safeApiResult {
        api.getRecommendedPosts(next)
    }

    /**
     * isLike picks the endpoint, so false sends an unlike rather than a like with a flag.
     */
    suspend fun likeComment(commentId: String, isLike: Boolean) = safeApiResult {
        if (isLike) {
            api.likeComment(commentId)
        } else {
            api.unlikeComment(commentId)
        }
    }

    suspend fun likePost(postId: String, isLike: Boolean) = safeApiResult {
        if (isLike) {
            api.likePost(postId)
        } else {
            api.unlikePost(postId)
        }
    }

    suspend fun myComments(next: String) = safeApiResult {
        api.getCommentList(next)
    }

    suspend fun post(id: String) = safeApiResult {
        api.getPost(id)
    }

    suspend fun postComments(postId: String, next: String) = safeApiResult {
        api.getComments(postId, next)
    }

    suspend fun sendComment(postId: String, content: String) = safeApiResult {
        api.postComment(mapOf("post_id" to postId, "content" to content))
    }

    /**
     * commentId is sent as parent_id and reply_id as reply_user_id, so callers must pass the
     * comment first and the replied-to id third.
     */
    suspend fun sendReply(postId: String, commentId: String, reply_id: String, content: String) =
        safeApiResult {
            api.postReply(
                mapOf(
                    "post_id" to postId,
                    "parent_id" to commentId,
                    "reply_user_id" to reply_id,
                    "content" to content
                )
            )
        }

    /**
     * The server field is inverted, so isPrivate = true sends public = false.
     */
    suspend fun setPrivate(postId: String, isPrivate: Boolean) = safeApiResult {
        api.setPostPublic(postId, mapOf("public" to !isPrivate))
    }
}
