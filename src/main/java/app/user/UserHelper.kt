/*
 * Runs follow, unfollow, block and unblock requests for a user from an activity. Each request
 * shows progress and a toast, then posts a UserAction on the default EventBus. The same helper
 * also listens on that bus while the activity is alive. It hands each follow or block action,
 * whether it came from this helper or from any other poster, to the UserOperations it was given.
 */
package app.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import api.UserRepo
import app.config.BaseActivity
import app.config.withProgress
import app.feed.events.UserAction
import app.util2.DialogHelper
import app.util2.ToastUtil
import com.quadabex.drift.model.User
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserHelper(private val activity: BaseActivity, private val userOp: UserOperations) {

    init {
        // Listen for user action events while the activity is alive
        activity.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // EventBus needs the @Subscribe method below to register. Unregistering on destroy
                // stops the bus from calling into a finished activity.
                EventBus.getDefault().register(this)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                EventBus.getDefault().unregister(this)
            }
        })
    }

    /**
     * Block and unfollow first ask for confirmation. Follow and unblock run at once.
     */
    fun block(user: User) {
        DialogHelper.showConfirmDialog(activity, message = "确定拉黑 ${user.nickname} 吗？") {
            activity.withProgress {
                UserRepo.blockUser(user.id)
                // The event is posted only after blockUser in the same block, so listeners learn
                // of the change once the request has been made.
                EventBus.getDefault().post(UserAction.OnUserBlock(user, true))
                ToastUtil.showInfo("已拉黑")
            }
        }
    }

    fun follow(user: User) {
        activity.withProgress {
            UserRepo.follow(user.id)
            EventBus.getDefault().post(UserAction.OnUserFollow(user, true))
            ToastUtil.showInfo("已关注")
        }
    }

    fun unBlock(user: User) {
        activity.withProgress {
            UserRepo.unblockUser(user.id)
            EventBus.getDefault().post(UserAction.OnUserBlock(user, false))
            ToastUtil.showInfo("已取消拉黑")
        }
    }

    fun unFollow(user: User) {
        DialogHelper.showConfirmDialog(activity, message = "确定取消关注吗？") {
            activity.withProgress {
                UserRepo.unFollow(user.id)
                EventBus.getDefault().post(UserAction.OnUserFollow(user, false))
                ToastUtil.showInfo("已取消关注")
            }
        }
    }

    /**
     * Only follow and block actions are forwarded. Exceptions from the handlers are printed and
     * not passed back to the bus, so one failing screen does not stop delivery.
     */
    @Subscribe
    fun notifyEvent(event: UserAction) {
        try {
            if (event is UserAction.OnUserFollow) {
                userOp.onUserFollow(event)
            } else if (event is UserAction.OnUserBlock) {
                userOp.onUserBlock(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
