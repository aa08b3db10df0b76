/*
 * Provides post actions for one activity: like, privacy toggle, delete and report. It also relays
 * post events to a PostListener. Each action calls PostRepo inside activity.withProgress and then
 * posts a PostTarget event instead of updating the UI directly. The helper's own EventBus
 * subscription turns those events into listener callbacks, and the same goes for every other
 * registered helper. Registration follows the activity lifecycle: it begins on ON_CREATE and ends
 * on ON_DESTROY.
 */
package com.quadabex.drift.ui.post

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import api.PostRepo
import com.quadabex.drift.model.Post
import com.quadabex.drift.ui.setting.FeedbackActivity
import app.config.AppConst
import app.config.BaseActivity
import app.config.withProgress
import app.feed.events.PostTarget
import app.ext.isActivityGone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.post.PostListener
import app.util2.DialogHelper
import app.util2.ToastUtil
import app.widget.ActionItem
import app.widget.ActionSheet

class PostHelper(
        private val activity: BaseActivity,
        private val postOp: PostListener
) {

    /**
     * A newly added lifecycle observer is brought up to the current state, so a helper built after
     * onCreate still receives ON_CREATE and registers.
     */
    init {
        // Listen for post events while the activity is alive
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    EventBus.getDefault().register(this)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    EventBus.getDefault().unregister(this)
                }
                else -> {}
            }
        })
    }


    /**
     * Runs only after the user confirms. The PostOnly event and the toast follow the repo call in
     * the same block, so they are reached only if the delete returns without throwing.
     */
    private fun delete(post: Post) {
        DialogHelper.showConfirmDialog(activity, message = "确定要删除帖子吗", confirmText = "删除") {
            activity.withProgress({
                PostRepo.delete(post.id)
                EventBus.getDefault().post(PostTarget.PostOnly(post.id))
                ToastUtil.showInfo("删除成功")
            })
        }

    }

    private fun setPrivate(post: Post) {
        activity.withProgress({
            // Flips the post's current flag; the event carries the new value for listeners to
            // apply.
            val priv = !post.is_private
            PostRepo.setPrivate(post.id, priv)
            EventBus.getDefault().post(PostTarget.PostPrivacy(post.id, priv))
        })
    }

    fun likePost(post: Post) {
        activity.withProgress({
            val likeNow = !post.is_like
            PostRepo.likePost(post.id, likeNow)
            // The new count is computed locally: like_count 5 becomes 6 when liking and 4 when
            // unliking.
            EventBus.getDefault().post(PostTarget.PostLike(post.id, likeNow, post.like_count + if (likeNow) 1 else -1))
        })

    }


    fun showPostMenu(post: Post) {
        val menuItems = arrayListOf<ActionItem>()
        // Owners get privacy and delete entries; everyone else gets a report entry that opens
        // FeedbackActivity.
        if (post.user.isMine) {

            // The title names the state the toggle will switch to, the opposite of the current
            // one.
            menuItems += ActionItem(title = if (!post.is_private) "仅自己可见" else "全部人可见") {
                setPrivate(post)
            }
            menuItems += ActionItem("删除", AppConst.errorColor) {
                delete(post)
            }

        } else {
            menuItems += ActionItem("举报帖子", AppConst.errorColor) {
                FeedbackActivity.start(activity, "post", post.id)
            }
        }

        ActionSheet.show(activity, menuItems)
    }


    @Subscribe
    fun notify(postEvent: PostTarget) {
        // Events arriving after isActivityGone reports the activity gone are ignored, so no
        // listener callback runs.
        if (activity.isActivityGone()) {
            return
        }
        // Exceptions thrown by listener callbacks are printed and swallowed, so a failing update
        // drops that one event.
        try {

            when (postEvent) {
                is PostTarget.PostWithPost -> {
                    postOp.onPostUpdated(postEvent.post)
                }
                is PostTarget.PostCount -> {
                    postOp.onCommentCountChanged(postEvent.postId, postEvent.count)
                }
                is PostTarget.PostOnly -> {
                    postOp.onPostDeleted(postEvent.postId)
                }
                is PostTarget.PostLike -> {
                    postOp.onLikeChanged(postEvent.postId, postEvent.liked, postEvent.count)
                }
                is PostTarget.PostPrivacy -> {
                    postOp.onPrivacyChanged(postEvent.postId, postEvent.isPrivate)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
