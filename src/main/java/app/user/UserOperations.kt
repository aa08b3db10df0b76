package app.user

import app.feed.events.UserAction

/**
 * Receives the follow and block results that UserHelper picks up from the event bus.
 */
interface UserOperations {

    fun onUserFollow(event: UserAction.OnUserFollow)

    fun onUserBlock(event: UserAction.OnUserBlock)

}
