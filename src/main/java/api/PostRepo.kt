package api

import app.util2.AnalyticsEvent
import app.util2.AnalyticsReporter

object PostRepo : BaseRepository() {

    suspend fun commentReplies(commentId: String, next: String) = safeApiResult {
        getApi().getReplies(commentId, next)
    }

    suspend fun createPost(params: Map<String, Any>) = safeApiResult {
        getApi().createPost(params)
    }.also {
        // This runs on whatever safeApiResult returns, so CreatePost is reported after every call
        // that returns, not only after a successful create.
        AnalyticsReporter.instance.report(AnalyticsEvent.CreatePost)
    }

    suspend fun delete(id: String) = safeApiResult {
        getApi().deletePost(id)
    }

    suspend fun deleteComment(commentId: String) = safeApiResult {
        getApi().deleteComment(commentId)
    }

    suspend fun deleteReply(replyId: String) = safeApiResult {
        getApi().deleteReply(replyId)
    }

    suspend fun followedPosts(next: String) = safeApiResult {
        getApi().getFollowedPosts(next)
    }

    suspend fun getUploadToken(folder: String) = safeApiResult {
        getApi().getUploadToken(folder)
    }

    suspend fun hotPosts(next: String) = safeApiResult {
        getApi().getRecommendedPosts(next)
    }

    /**
     * isLike picks the endpoint, so false calls unlikeComment rather than sending a flag.
     */
    suspend fun likeComment(commentId: String, isLike: Boolean) = safeApiResult {
        if (isLike) {
            getApi().likeComment(commentId)
        } else {
            getApi().unlikeComment(commentId)
        }
    }

    suspend fun likePost(postId: String, isLike: Boolean) = safeApiResult {
        if (isLike) {
            getApi().likePost(postId)
        } else {
            getApi().unlikePost(postId)
        }
    }

    suspend fun myComments(next: String) = safeApiResult {
        getApi().getCommentList(next)
    }

    suspend fun post(id: String) = safeApiResult {
        getApi().getPost(id)
    }

    suspend fun postComments(postId: String, next: String) = safeApiResult {
        getApi().getComments(postId, next)
    }

    suspend fun sendComment(postId: String, content: String) = safeApiResult {
        getApi().postComment(mapOf("post_id" to postId, "content" to content))
    }

    suspend fun sendReply(postId: String, commentId: String, reply_id: String, content: String) =
        safeApiResult {
            // commentId goes out as "parent_id" and reply_id as "reply_user_id". The key names
            // must match what the server expects.
            getApi().postReply(
                mapOf(
                    "post_id" to postId,
                    "parent_id" to commentId,
                    "reply_user_id" to reply_id,
                    "content" to content
                )
            )
        }

    suspend fun setPrivate(postId: String, isPrivate: Boolean) = safeApiResult {
        // The server field means the opposite of the flag, so isPrivate = true sends "public" =
        // false.
        getApi().setPostPublic(postId, mapOf("public" to !isPrivate))
    }
}
