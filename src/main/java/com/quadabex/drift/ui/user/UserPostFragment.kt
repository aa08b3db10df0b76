/*
 * Shows one user's posts as a paged, pull-to-refresh list with like and menu actions on each post.
 * The fragment-scoped list view model feeds the adapter through handlePagedInit. The
 * activity-scoped user info state is also observed, and when the user's relation is blocked or
 * disabled, the list is emptied, refresh and paging stop, and the empty view gives the reason. The
 * adapter is built before PostHelper, which takes it.
 */
package com.quadabex.drift.ui.user

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.config.BaseActivity
import app.config.MavericksLayoutFragment
import app.config.handlePagedInit
import app.databinding.LayoutPageListBinding
import app.databinding.PostBinding
import app.ext.observeWhenFragment
import com.quadabex.drift.model.Post
import com.quadabex.drift.ui.post.PostAdapter
import com.quadabex.drift.ui.post.PostHelper
import app.user.UserPostListViewModel
import app.widget.EmptyStateView

class UserPostsFragment :
    MavericksLayoutFragment(R.layout.layout_page_list) {
    companion object {
        /**
         * The user id travels as the fragment's Mavericks arguments, so it survives recreation.
         */
        fun newInstance(userId: String) = UserPostsFragment().apply {
            arguments = userId.asMavericksArgs()
        }
    }

    private val postVM: UserPostListViewModel by fragmentViewModel()
    /**
     * Shared with the host activity, so this fragment reacts to whatever user state that activity
     * holds.
     */
    private val userViewModel: UserInfoViewModel by activityViewModel()
    private val binding by viewBinding(LayoutPageListBinding::bind)
    /**
     * Lazy so requireContext is only called after the fragment is attached.
     */
    private val emptyView by lazy {
        EmptyStateView(requireContext()).apply {
            bind(
                title = "没有发布任何动态",
                imageId = R.mipmap.post_empty
            )
        }
    }

    private lateinit var postHelper: PostHelper
    private lateinit var adapter: PostAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = object : PostAdapter(true) {
            override fun convertBinding(binding: PostBinding, holder: BaseViewHolder, item: Post) {
                super.convertBinding(binding, holder, item)
                // Listeners are reset on every bind so each click acts on the post currently shown
                // in that holder.
                binding.header.textThree.setOnClickListener {
                    postHelper.likePost(item)
                }
                binding.header.image.setOnClickListener {
                    postHelper.showPostMenu(item)
                }
            }
        }
        // The host activity must be a BaseActivity, or this cast throws.
        postHelper = PostHelper(requireActivity() as BaseActivity, adapter)
        binding.recyclerView.adapter = adapter
        handlePagedInit(postVM, adapter, emptyView, binding.swipeRefresh)
        observeWhenFragment(userViewModel.stateFlow) {
            it.user?.apply {
                // Blocked or deactivated accounts show no posts
                if (user_relation in arrayOf("be_block", "disabled")) {
                    binding.swipeRefresh.isEnabled = false
                    adapter.setList(emptyList())
                    adapter.loadMoreModule.loadMoreEnd(true)
                    // The relation "be_block" selects the first message and "disabled" the second.
                    emptyView.bind(
                        if (user_relation == "be_block")
                            "对方已将你拉黑"
                        else
                            "该账户已注销",
                        imageId = 0
                    )
                }
            }
        }
    }

}
