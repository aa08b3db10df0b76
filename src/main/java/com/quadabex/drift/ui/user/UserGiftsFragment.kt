/*
 * Shows a user's received gifts as a paged four-column grid, with pull-to-refresh and load-more
 * wired through handlePagedInit to GiftWallViewModel. The user relation comes from the
 * activity-scoped UserInfoViewModel and is checked in two places. Each loaded page is emptied when
 * the relation is "be_block" or "disabled". A state observer then disables refresh, clears the
 * list, ends loading and rebinds the empty view with a message for that relation.
 */
package com.quadabex.drift.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.databinding.GiftItemBinding
import app.databinding.LayoutPageListBinding
import com.quadabex.drift.model.GiftWall
import app.config.MavericksLayoutFragment
import app.config.handlePagedInit
import app.ext.dpToPx
import app.ext.getScreenWidth
import app.ext.loadRoundedImage
import app.ext.observeWhenFragment
import app.user.GiftWallViewModel
import app.widget.EmptyStateView

class UserGiftsFragment : MavericksLayoutFragment(R.layout.layout_page_list) {

    companion object {
        fun newInstance(userId: String): UserGiftsFragment {
            return UserGiftsFragment().apply {
                // The userId is stored as this fragment's Mavericks arguments bundle.
                arguments = userId.asMavericksArgs()
            }
        }
    }

    private val viewModel: GiftWallViewModel by fragmentViewModel()

    /**
     * Activity-scoped, so this instance is shared with other fragments in the same activity.
     */
    private val userViewModel: UserInfoViewModel by activityViewModel()

    private val binding by viewBinding(LayoutPageListBinding::bind)

    /**
     * Assigned in onViewCreated before handlePagedInit and the observer use it.
     */
    private lateinit var adapter: GiftAdapter

    /**
     * Lazy so requireContext is only called after the fragment is attached; the observer may later
     * rebind it with another title.
     */
    private val emptyView by lazy {
        EmptyStateView(requireContext()).apply {
            bind("暂无礼物", imageId = R.mipmap.pic_empty_gift)
        }
    }

    /**
     * Reads a synchronous snapshot; before the user is loaded this returns null, and the page
     * filter then leaves data untouched.
     */
    private fun getUser() = withState(userViewModel) {
        it.user
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = GiftAdapter()
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = this@UserGiftsFragment.adapter
        }
        // Blocked or deleted accounts show no gifts and cannot load more
        handlePagedInit(viewModel, adapter, emptyView, binding.swipeRefresh) {
            val state = getUser()?.user_relation
            if (listOf("be_block", "disabled").contains(state)) {
                // Both writes use safe calls, so a page with null data passes through unchanged.
                it.data?.next = null
                it.data?.list = ArrayList()
            }
        }
        observeWhenFragment(userViewModel.stateFlow) {
            it.user?.let { user ->
                if (listOf("be_block", "disabled").contains(user.user_relation)) {
                    binding.swipeRefresh.isEnabled = false
                    adapter.setList(listOf())
                    // Passing true hides the end-of-list footer instead of showing it.
                    adapter.loadMoreModule.loadMoreEnd(true)
                    emptyView.bind(
                        title = if (user.user_relation == "be_block") "对方已将你拉黑" else "该账户已注销",
                        imageId = 0
                    )
                }
            }
        }
    }

    private class GiftViewHolder(view: View, val binding: GiftItemBinding) : BaseViewHolder(view)

    /**
     * Layout id 0 is never inflated because onCreateDefViewHolder builds every view itself;
     * LoadMoreModule provides the loadMoreModule used by the observer.
     */
    private inner class GiftAdapter : BaseQuickAdapter<GiftWall, GiftViewHolder>(0), LoadMoreModule {
        override fun convert(holder: GiftViewHolder, giftWall: GiftWall) {
            holder.binding.run {
                tvName.text = giftWall.gift.name
                imgGift.loadRoundedImage(giftWall.gift.thumb)
                // A count of 3 displays as "x3".
                tvCoin.text = "x" + giftWall.count
            }
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            // Four columns across the screen width minus the side margins
            val itemWidth = (context.getScreenWidth() - dpToPx(30)) / 4
            val binding =
                GiftItemBinding.inflate(LayoutInflater.from(context), null, false)
            return GiftViewHolder(
                view = FrameLayout(context).apply {
                    addView(binding.root, FrameLayout.LayoutParams(-1, -1))
                    // At 1080 px width and density 3, (1080 - 90) / 4 gives 247 px per cell, with
                    // integer division dropping the remainder; height is a fixed 106 dp.
                    layoutParams = RecyclerView.LayoutParams(
                        itemWidth,
                        dpToPx(106)
                    )
                },
                binding = binding
            )
        }
    }
}
