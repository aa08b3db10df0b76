package app.drift.notify

/**
 * A module that the application syncs at start, refreshes after login and clears at logout.
 * By default sync runs beforeLogin, refresh runs afterLogin and clearUnread runs logout.
 */
abstract class SyncTaskBase {

    /** At process start, before it is known whether a user is logged in. */
    open suspend fun sync() {
        beforeLogin()
    }

    /** Once a user is logged in. */
    open suspend fun refresh() {
        afterLogin()
    }

    /** At logout. */
    open suspend fun clearUnread() {
        logout()
    }

    open suspend fun beforeLogin() {}

    open suspend fun afterLogin() {}

    open suspend fun logout() {}
}
