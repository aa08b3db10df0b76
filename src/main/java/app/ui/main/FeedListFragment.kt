package app.ui.main

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.config.BaseActivity
import app.config.MavericksLayoutFragment
import app.config.handlePagedInit
import app.databinding.LayoutPageListBinding
import app.databinding.PostBinding
import app.widget.EmptyStateView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.quadabex.drift.model.Post
import com.quadabex.drift.ui.post.PostAdapter
import com.quadabex.drift.ui.post.PostHelper

/**
 * One page of the feed tab: the followed or the recommended posts, paged by FeedViewModel.
 */
class FeedListFragment : MavericksLayoutFragment(R.layout.layout_page_list) {
    companion object {
        fun create(type: FeedType) = FeedListFragment().apply {
            // FeedViewModel's factory reads the type back from these arguments.
            arguments = (type as Parcelable).asMavericksArgs()
        }
    }

    private val viewModel: FeedViewModel by fragmentViewModel()
    private val binding by viewBinding(LayoutPageListBinding::bind)

    /**
     * Lazy because requireContext() fails before the fragment is attached.
     */
    private val emptyView by lazy {
        EmptyStateView(requireContext()).apply {
            bind(title = "暂无动态", imageId = R.mipmap.post_empty)
        }
    }

    private lateinit var postHelper: PostHelper
    private lateinit var adapter: PostAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = requireArguments().getParcelable<FeedType>(com.airbnb.mvrx.Mavericks.KEY_ARG)
        // A new post of one's own goes to the top of the recommend feed.
        adapter = object : PostAdapter(type == FeedType.Recommend) {
            override fun convertBinding(binding: PostBinding, holder: BaseViewHolder, item: Post) {
                super.convertBinding(binding, holder, item)
                binding.header.textThree.setOnClickListener {
                    postHelper.likePost(item)
                }
                binding.header.image.setOnClickListener {
                    postHelper.showPostMenu(item)
                }
            }
        }
        // Assigned before any row can be tapped; the listeners only read it on click.
        postHelper = PostHelper(requireActivity() as BaseActivity, adapter)
        binding.recyclerView.adapter = adapter
        handlePagedInit(viewModel, adapter, emptyView, binding.swipeRefresh)
    }
}
