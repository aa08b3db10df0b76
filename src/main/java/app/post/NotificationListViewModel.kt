/*
 * Pages the user's notifications: each loadNextPage call passes the cursor straight to
 * UserRepo.interactions and returns that page unchanged, with no extra filtering or state.
 */
package app.post

import api.UserRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.DataNotification

class NotificationListViewModel(initialState: PagedState<DataNotification>) : BaseMavericksViewModel<DataNotification>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<DataNotification> {
        return UserRepo.interactions(
            next
        )
    }
}
