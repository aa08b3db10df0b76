/*
 * Supplies the visitor pages of one's own profile to the shared paged state.
 */
package app.user

import api.UserRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.Visitor

/**
 * Pages through the visitors of one's own profile.
 */
class UserViewModel(initialState: PagedState<Visitor>) : BaseMavericksViewModel<Visitor>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<Visitor> {
        // The returned DataList carries the cursor for the following page in next.
        return UserRepo.visitorList(next)!!
    }
}
