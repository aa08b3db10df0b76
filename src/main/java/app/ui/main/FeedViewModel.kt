/*
 * Paged post list whose source depends on its FeedType. Recommend loads hot posts and any other
 * type loads followed posts.
 */
package app.ui.main

import api.PostRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.Post

class FeedViewModel(initialState: PagedState<Post>, private val type: FeedType) :
    BaseMavericksViewModel<Post>(initialState) {

    /**
     * next is the page cursor, passed unchanged to the repository call.
     */
    override suspend fun loadNextPage(next: String): DataList<Post> {
        return if (type == FeedType.Recommend) PostRepo.hotPosts(next)
        else PostRepo.followedPosts(next)
    }

    companion object : MavericksViewModelFactory<FeedViewModel, PagedState<Post>> {
        override fun create(
            viewModelContext: ViewModelContext, state: PagedState<Post>
        ): FeedViewModel {
            // The view-model arguments must hold a FeedType, because args() casts them to that
            // type.
            return FeedViewModel(state, viewModelContext.args())
        }
    }
}
