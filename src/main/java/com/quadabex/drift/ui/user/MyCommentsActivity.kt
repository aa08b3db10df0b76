/*
 * Shows a paged list of comments from CommentListViewModel in the shared common list layout. Each
 * row shows the commenter's nickname, a cover taken from the commented post or, when there is no
 * usable image, the post's text, a formatted time and the comment's brief span. Tapping the row or
 * its title opens the commented post's detail screen. The empty view's button closes this screen
 * and asks the main activity to show the recommend feed.
 */
package com.quadabex.drift.ui.user

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.databinding.ActivityCommonListBinding
import app.databinding.MyCommentItemBinding
import com.quadabex.drift.manager.ActivityManager
import com.quadabex.drift.model.Comment
import com.quadabex.drift.ui.post.PostDetailActivity
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.ext.BindingQuickAdapter
import app.ext.gone
import app.ext.loadRoundedImage
import app.ext.visible
import app.user.CommentListViewModel
import app.util2.TimeFormatter
import app.widget.EmptyStateView

class MyCommentsActivity : MavericksActivity(R.layout.activity_common_list) {

    private val binding by viewBinding(ActivityCommonListBinding::bind)

    private val viewModel: CommentListViewModel by viewModel()

    private val adapter = CommentAdapter()

    private val emptyView: EmptyStateView by lazy {
        EmptyStateView(this).apply {
            bind(title = "暂无参与的评论", btnText = "去推荐逛逛") {
                // Leave this page and switch the main screen to the recommend feed
                finish()
                ActivityManager.mainActivityRef.get()?.toFeedRecommend()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("参与的评论")
        binding.pageList.recyclerView.adapter = adapter
        handlePagedInit(viewModel, adapter = adapter, emptyView = emptyView, refreshLayout = binding.pageList.swipeRefresh)
    }

    /**
     * LoadMoreModule is mixed in so the adapter carries the list library's load-more support for
     * the paged list.
     */
    private inner class CommentAdapter :
        BindingQuickAdapter<Comment, MyCommentItemBinding>(R.layout.item_my_comment), LoadMoreModule {
        override fun convertBinding(binding: MyCommentItemBinding, holder: BaseViewHolder, item: Comment) {
            item.user.decorateAN(binding.avatar, nameView = binding.subtitleText)
            binding.subtitleText.text = item.user.nickname
            // Only the first attachment is used: for media_type 2 it takes the thumbnail, for any
            // other type the url. A null post or null or empty attachments give a null cover.
            val cover = item.post?.attachments?.getOrNull(0)?.run {
                if (media_type == 2) thumbnail else url
            }
            // An empty string counts as no cover, so the row falls back to showing the post's
            // content in priceText, which is null when the post is.
            if (!cover.isNullOrEmpty()) {
                binding.photo.visible()
                binding.photo.loadRoundedImage(cover)
                binding.priceText.gone()
            } else {
                binding.photo.gone()
                binding.priceText.visible()
                binding.priceText.text = item.post?.content
            }
            // created_at is multiplied by 1000 to get milliseconds, e.g. 1,700,000,000 becomes
            // 1,700,000,000,000. created_at is a Double, so the product is turned into a Long.
            binding.statusText.text = TimeFormatter.formatDetailTime((item.created_at * 1000L).toLong())
            binding.titleText.text = item.buildBriefSpan()
            // One listener serves both the title and the whole row, so either tap opens the same
            // post.
            val listener = View.OnClickListener { openPost(item) }
            binding.titleText.setOnClickListener(listener)
            binding.root.setOnClickListener(listener)
        }

        /**
         * Does nothing when the comment has no post.
         */
        private fun openPost(item: Comment) {
            item.post?.let { PostDetailActivity.start(context, it) }
        }
    }
}
