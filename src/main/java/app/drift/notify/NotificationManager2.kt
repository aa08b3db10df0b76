package app.drift.notify

import android.content.Context
import android.content.Intent
import api.UserRepo
import app.config.AppConst
import app.ext.CoroutineLauncher
import com.quadabex.drift.model.PushModel
import com.quadabex.drift.ui.post.InteractionsActivity
import com.sankuai.waimai.router.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Unread counts for the message tab: the server's interaction notices (notification/unread/) plus
 * the IM unread messages. Every change is announced through getRefreshTime().
 */
object NotificationManager2 : SyncTaskBase() {

    private val refreshTime = MutableStateFlow(0L)

    /** Unread interaction notices, as last fetched from the server. */
    private var noticeUnread = 0

    fun getRefreshTime(): Flow<Long> = refreshTime

    fun getTotalUnreadCount(): Int = noticeUnread + NimManager.unreadCount

    /** Tells the observers that the counts may have changed. */
    fun markRefreshed() {
        refreshTime.value = System.currentTimeMillis()
    }

    /** Fetches the notice count in the background; a failure keeps the last count. */
    fun requestUnread() {
        CoroutineLauncher.launchSafely(AppConst.scope, {
            noticeUnread = UserRepo.unread().count
            markRefreshed()
        })
    }

    override suspend fun refresh() {
        requestUnread()
    }

    override suspend fun clearUnread() {
        noticeUnread = 0
        markRefreshed()
    }

    /**
     * A tapped push notice opens its link; without a link, or a link that no screen takes, it opens
     * the interaction list.
     */
    fun openFromPush(context: Context, push: PushModel) {
        val link = push.link
        if (!link.isNullOrEmpty() && Router.startUri(context, link)) return
        context.startActivity(
            Intent(context, InteractionsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
