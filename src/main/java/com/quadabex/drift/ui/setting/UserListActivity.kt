/*
 * Shows a list of users for one relation kind, chosen by the "type" intent extra ("follow",
 * "be_follow" or "block"), with paging, refresh and the empty view wired through handlePagedInit.
 * The type is stored on the view model once in onCreate, and the title, the empty message and
 * every row's action button are all derived from it. Row buttons call UserHelper to follow,
 * unfollow or unblock. The resulting events come back through relationListener, which either edits
 * adapter rows in place or asks the view model to reload.
 */
package com.quadabex.drift.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.databinding.ActivityCommonListBinding
import app.databinding.UserItemBinding
import com.quadabex.drift.model.DataRelationUser
import com.quadabex.drift.ui.user.UserInfoActivity
import com.quadabex.drift.widget.BadgesView
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.feed.events.UserAction
import app.ext.BindingQuickAdapter
import app.ext.UiUtils.createMainColorDrawable
import app.ext.UiUtils.createStrokedDrawable
import app.ext.UiUtils.dpToPx
import app.ext.getColorCompat
import app.ext.gone
import jp.wasabeef.recyclerview.animators.FadeInUpAnimator
import app.user.UserHelper
import app.user.UserOperations
import viewmodel.UserListViewModel
import app.widget.EmptyStateView

class UserListActivity : MavericksActivity(R.layout.activity_common_list) {

    private val binding: ActivityCommonListBinding by viewBinding(ActivityCommonListBinding::bind)
    private val viewModel: UserListViewModel by viewModel()

    /**
     * Lazy, so the message is picked on first access inside onCreate's handlePagedInit call, after
     * viewModel.type has been assigned; any type other than the three known ones gets the generic
     * text.
     */
    private val emptyView: EmptyStateView by lazy {
        EmptyStateView(this).apply {
            bind(
                when (viewModel.type) {
                    "be_follow" -> "还没有粉丝哟～\n快去寻找更多的小伙伴吧！"
                    "follow" -> "还没有关注的人哟～\n快去找你的小伙伴吧！"
                    "block" -> "暂无拉黑的人"
                    else -> "啥也没有~"
                }
            )
        }
    }
    /**
     * Inner adapter that reads viewModel.type and userHelper at bind and click time, not at
     * construction.
     */
    private val adapter = RelationAdapter()
    /**
     * Assigned at the end of onCreate; row click handlers only touch it when tapped, which happens
     * after that.
     */
    private lateinit var userHelper: UserHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to "follow". This must run before the list is set up, because
        // the empty view and every row bind read the type; unknown types set no title.
        viewModel.type = intent.getStringExtra("type") ?: "follow"
        when (viewModel.type) {
            "be_follow" -> setTitle("我的粉丝")
            "block" -> setTitle("黑名单")
            "follow" -> setTitle("我关注的人")
        }
        with(binding.pageList)
        {
            recyclerView.itemAnimator = FadeInUpAnimator()
            recyclerView.adapter = adapter
            handlePagedInit(viewModel, adapter, emptyView = emptyView, refreshLayout = swipeRefresh)
        }
        // relationListener is a property initializer, so it already exists when onCreate runs even
        // though it is declared below.
        userHelper = UserHelper(this, relationListener)
    }

    /**
     * Keeps the visible list consistent with follow and block events without refetching where
     * possible; events for list types not matched here are ignored.
     */
    private val relationListener = object : UserOperations {
        override fun onUserFollow(event: UserAction.OnUserFollow) {
            when (viewModel.type) {
                "follow" -> {
                    // In the following list a new follow is inserted at the top and an unfollow
                    // removes the matching row, for example removing index 3 when that user is
                    // fourth.
                    if (event.followed) {
                        adapter.addData(0, DataRelationUser(event.user))
                    } else
                        positionOf(event.user.id)?.let {
                            adapter.removeAt(it)
                        }
                }
                "be_follow" -> {
                    positionOf(event.user.id)?.let {
                        // Follower rows stay in place; only the user's follow flag changes, and
                        // notifyItemChanged makes convertBinding recompute that row's button.
                        adapter.getItem(it).user.setFollowed(event.followed)
                        adapter.notifyItemChanged(it)
                    }
                }
            }

        }

        override fun onUserBlock(event: UserAction.OnUserBlock) {
            when (viewModel.type) {
                "be_follow" -> {
                    // Follower and following lists are not patched on block events; the whole list
                    // is requested again through loadData(true).
                    viewModel.loadData(true)
                }
                "follow" -> {
                    viewModel.loadData(true)
                }
                "block" -> {
                    // In the blacklist, a block adds the user at the top and an unblock removes
                    // their row.
                    if (event.blocked) {
                        adapter.addData(0, DataRelationUser(event.user))
                    } else
                        positionOf(event.user.id)?.let {
                            adapter.removeAt(it)
                        }
                }
            }
        }

    }

    // Adapter position of the user with this id, or null when the user is not listed
    private fun positionOf(id: String): Int? {
        // indexOfFirst yields -1 when no row matches, and takeIf maps that to null; for ids [a, b,
        // c], "b" gives 1 and "z" gives null, so callers' ?.let does nothing.
        return adapter.data.indexOfFirst {
            it.user.id == id
        }.takeIf {
            it > -1
        }
    }

    /**
     * LoadMoreModule enables the adapter's load-more support used for paging.
     */
    private inner class RelationAdapter :
        BindingQuickAdapter<DataRelationUser, UserItemBinding>(R.layout.item_relation_user),
        LoadMoreModule {
        override fun convertBinding(
            binding: UserItemBinding,
            holder: BaseViewHolder,
            item: DataRelationUser,
        ) = with(binding) {
            val type = viewModel.type
            val user = item.user
            user.decorateAN(
                imgAvatar,
                imgVip,
                tvName
            )
            badgeView.buildBadges(user)
            root.setOnClickListener {
                UserInfoActivity.launch(context, user)
            }
            // Button matrix: following shows a grey "mutual" style or a main-colour stroked
            // unfollow, and both unfollow on click. Followers show grey mutual (unfollow) or a
            // filled follow button. The blacklist shows unblock.
            when (type) {
                "follow" -> { // 我关注的人列表
                    if (user.user_relation == "mutual_follow") {
                        btnStatus.text = "相互关注"
                        btnStatus.setTextColor(context.getColorCompat(R.color.subText))

                        btnStatus.background = createStrokedDrawable(
                            dpToPx(14), context.getColorCompat(R.color.subText)
                        )
                    } else {
                        btnStatus.text = "取消关注"
                        btnStatus.setTextColor(context.getColorCompat(R.color.mainColor))

                        btnStatus.background = createStrokedDrawable(
                            dpToPx(14), context.getColorCompat(R.color.mainColor)
                        )
                    }
                    btnStatus.setOnClickListener {
                        userHelper.unFollow(user)
                    }
                }
                "be_follow" -> { // 粉丝列表
                    if (user.user_relation == "mutual_follow") {
                        btnStatus.text = "相互关注"
                        btnStatus.setTextColor(context.getColorCompat(R.color.subText))

                        btnStatus.background = createStrokedDrawable(
                            dpToPx(14), context.getColorCompat(R.color.subText)
                        )
                        btnStatus.setOnClickListener {
                            userHelper.unFollow(user)
                        }
                    } else {
                        btnStatus.text = "关注"
                        btnStatus.setTextColor(context.getColorCompat(R.color.white))

                        btnStatus.background = createMainColorDrawable(dpToPx(14))

                        btnStatus.setOnClickListener {
                            userHelper.follow(user)
                        }
                    }

                }
                "block" -> {// 黑名单
                    btnStatus.text = "移除黑名单"
                    btnStatus.setTextColor(context.getColorCompat(R.color.mainColor))

                    btnStatus.background = createStrokedDrawable(
                        dpToPx(14), context.getColorCompat(R.color.mainColor)
                    )

                    btnStatus.setOnClickListener {
                        userHelper.unBlock(user)
                    }
                }
                else -> {
                    // Hiding is safe for recycled rows because type is only set in onCreate, so no
                    // row of this list ever needs the button shown again.
                    btnStatus.gone()
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen with the given type as the "type" extra; values outside the three
         * known ones show no title and no row button.
         */
        fun start(context: Context, type: String) {
            context.startActivity(
                Intent(context, UserListActivity::class.java)
                    .putExtra("type", type)
            )
        }
    }
}
