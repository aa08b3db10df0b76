/*
 * Loads a user's gift wall page by page: each load passes the fixed user id and the page cursor to
 * UserRepo.gifts.
 */
package app.user

import api.UserRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.GiftWall

class GiftWallViewModel(
    initialState: PagedState<GiftWall>,
    private val userId: String
) : BaseMavericksViewModel<GiftWall>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<GiftWall> {
        return UserRepo.gifts(userId, next)
    }

    /**
     * Mavericks calls this factory to build the view model, so a screen can supply the user id as
     * its arguments.
     */
    companion object Factory : MavericksViewModelFactory<GiftWallViewModel, PagedState<GiftWall>> {
        override fun create(viewModelContext: ViewModelContext, state: PagedState<GiftWall>): GiftWallViewModel {
            // The cast throws if the arguments are missing or are not a String.
            return GiftWallViewModel(state, viewModelContext.args as String)
        }
    }
}
