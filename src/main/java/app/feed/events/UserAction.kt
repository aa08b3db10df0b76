/*
 * Events about a user, either follow or block. Each one carries the user and a boolean state, and
 * data-class equality compares both.
 */
package app.feed.events

import com.quadabex.drift.model.User

/**
 * 用户动作
 */
sealed class UserAction(
    val user: User,
) {
    data class OnUserFollow(
        val u: User,
        val followed: Boolean,
    ) : UserAction(u)

    data class OnUserBlock(
        val u: User,
        val blocked: Boolean,
    ) : UserAction(u)
}
