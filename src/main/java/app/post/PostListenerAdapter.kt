/*
 * Implements onPostUpdated as a no-op, so subclasses override only the rest.
 */
package app.post

import com.quadabex.drift.model.Post

abstract class PostListenerAdapter : PostListener {

    override fun onPostUpdated(post: Post) {
    }

}
