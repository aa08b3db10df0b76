/*
 * Pages through nearby users around the device location, filtered by genders when set.
 */
package app.drift.ui

import api.UserRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import app.drift.notify.LocationHelper
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.User

class NearbyViewModel(initialState: PagedState<User>) : BaseMavericksViewModel<User>(initialState) {
    private fun getLocation() = LocationHelper.location

    var genders: String? = null

    override suspend fun loadNextPage(next: String): DataList<User> {
        // An empty next marks the first page, so a stale location is refreshed only when loading
        // starts over.
        if (next.isEmpty() && !LocationHelper.isLocationFresh()) {
            LocationHelper.suFetchLocation()
        }

        return UserRepo.nearbyUsers(getLocation()!!.latitude, getLocation()!!.longitude, genders ?: "", next)
    }

}
