/*
 * Loads liked posts page by page by passing each cursor to UserRepo.likedPosts.
 */
package app.user

import api.UserRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.Post

class PostListViewModel(initialState: PagedState<Post>) : BaseMavericksViewModel<Post>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<Post> {
        // The non-null assertion throws if the repository returns null, so that page load fails.
        return UserRepo.likedPosts(next)!!
    }
}
