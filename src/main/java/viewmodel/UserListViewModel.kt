package viewmodel

import api.UserRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.DataRelationUser

/**
 * Pages through one relation list of the current user: "follow", "be_follow" or "block".
 */
class UserListViewModel(initialState: PagedState<DataRelationUser>) :
    BaseMavericksViewModel<DataRelationUser>(initialState) {

    /**
     * Set by the screen before the first load; the repository rejects any other value.
     */
    var type: String = ""

    override suspend fun loadNextPage(next: String): DataList<DataRelationUser> {
        return UserRepo.relationUsers(next, type)
    }
}
