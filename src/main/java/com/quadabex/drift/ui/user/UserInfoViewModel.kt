package com.quadabex.drift.ui.user

import api.UserRepo
import app.drift.notify.UserManager
import app.ext.CoroutineLauncher
import app.feed.events.UserAction
import app.user.UserInfoState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadabex.drift.model.User
import kotlinx.coroutines.launch

/**
 * The user shown on the profile page. One's own profile follows UserManager's cached user (which
 * syncMyInfo refreshes); any other user is loaded once by id.
 */
class UserInfoViewModel(initialState: UserInfoState) :
    MavericksViewModel<UserInfoState>(initialState) {

    val userId: String? = initialState.userId

    val isMine: Boolean = userId != null && userId == UserManager.user?.id

    init {
        if (isMine) {
            viewModelScope.launch {
                UserManager.userState.collect { user ->
                    if (user != null) setState { copy(user = user) }
                }
            }
        } else if (!userId.isNullOrEmpty()) {
            CoroutineLauncher.launchSafely(viewModelScope, {
                val user = UserRepo.userInfo(userId)
                setState { copy(user = user) }
            })
        }
    }

    /**
     * Applies a follow or block result to the shown user; events about other users are ignored.
     */
    fun dispatch(event: UserAction) {
        setState {
            if (user == null || event.user.id != user.id) return@setState this
            val copiedUser = user.copy()
            when (event) {
                is UserAction.OnUserFollow -> copiedUser.setFollowed(event.followed)
                is UserAction.OnUserBlock -> copiedUser.setBlocked(event.blocked)
            }
            copy(user = copiedUser)
        }
    }

    companion object : MavericksViewModelFactory<UserInfoViewModel, UserInfoState> {
        override fun initialState(viewModelContext: ViewModelContext): UserInfoState {
            // UserInfoActivity.launch passes the whole user under "user", launchById only the id
            // under "user_id".
            val intent = viewModelContext.activity.intent
            val user = intent.getParcelableExtra<User>("user")
            val userId = user?.id ?: intent.getStringExtra("user_id")
            return UserInfoState(userId, user)
        }
    }
}
