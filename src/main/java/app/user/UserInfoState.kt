/*
 * Mavericks state for a user screen: the user id, and a user that stays null until one is set.
 */
package app.user

import com.airbnb.mvrx.MavericksState
import com.quadabex.drift.model.User

data class UserInfoState(val userId: String?, val user: User? = null) : MavericksState
