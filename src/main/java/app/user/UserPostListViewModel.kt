/*
 * Loads one user's posts page by page. Each load passes the fixed user id and the page cursor to
 * UserRepo.posts. The Mavericks factory builds the view model from the screen's arguments, which
 * must be that user id as a String.
 */
package app.user

import api.UserRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.Post

class UserPostListViewModel(
    initialState: PagedState<Post>,
    private val userId: String
) : BaseMavericksViewModel<Post>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<Post> {
        return UserRepo.posts(userId, next)
    }

    companion object Factory : MavericksViewModelFactory<UserPostListViewModel, PagedState<Post>> {
        override fun create(viewModelContext: ViewModelContext, state: PagedState<Post>): UserPostListViewModel {
            // The cast throws if the arguments are absent or are not a String.
            return UserPostListViewModel(state, viewModelContext.args as String)
        }
    }
}
