/*
 * Holds the post id and the post, which is null until one is known.
 */
package app.post

import com.airbnb.mvrx.MavericksState
import com.quadabex.drift.model.Post

data class PostDetailState(
    val postId: String,
    val post: Post? = null,
) : MavericksState
