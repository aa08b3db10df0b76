/*
 * Shows a paged post list from PostListViewModel in the shared common list layout. onCreate builds
 * a PostAdapter subclass: in each row, a tap on the header's textThree calls PostHelper.likePost
 * and a tap on its image calls PostHelper.showPostMenu. It then creates the PostHelper around that
 * adapter, attaches the adapter to the RecyclerView, and passes the view model, adapter, empty
 * view and swipe refresh layout to handlePagedInit. The empty view's button closes this screen and
 * asks the main activity to show the recommend feed.
 */
package com.quadabex.drift.ui.user

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.databinding.ActivityCommonListBinding
import app.databinding.PostBinding
import com.quadabex.drift.manager.ActivityManager
import com.quadabex.drift.model.Post
import com.quadabex.drift.ui.post.PostAdapter
import com.quadabex.drift.ui.post.PostHelper
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.user.PostListViewModel
import app.widget.EmptyStateView

class LikedPostsActivity : MavericksActivity(R.layout.activity_common_list) {

    private val binding by viewBinding(ActivityCommonListBinding::bind)

    val viewModel: PostListViewModel by viewModel()

    private lateinit var adapter: PostAdapter
    /**
     * Assigned in onCreate after the adapter, because PostHelper is constructed with it; the row
     * listeners read it only when tapped, by which time it has been set.
     */
    private lateinit var postHelper: PostHelper

    private val emptyView: EmptyStateView by lazy {
        EmptyStateView(this).apply {
            bind(title = "暂无赞过的照片", btnText = "去推荐逛逛") {
                // Leave this page and switch the main screen to the recommend feed
                finish()
                ActivityManager.mainActivityRef.get()?.toFeedRecommend()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("我的点赞")
        // The adapter is created before postHelper, since PostHelper takes it as an argument.
        adapter = object : PostAdapter(needCreate = false) {

            override fun convertBinding(binding: PostBinding, holder: BaseViewHolder, post: Post) {
                super.convertBinding(binding, holder, post)
                // Listeners are set on every bind, so a recycled row always acts on the post it
                // currently shows.
                binding.header.textThree.setOnClickListener {
                    likeClick(it, post)
                }
                binding.header.image.setOnClickListener {
                    menuClick(it, post)
                }
            }

            private fun likeClick(view: View, item: Post) {
                postHelper.likePost(item)
            }

            private fun menuClick(view: View, item: Post) {
                postHelper.showPostMenu(item)
            }
        }
        postHelper = PostHelper(this, adapter)
        binding.pageList.recyclerView.adapter = adapter
        // Called last, once the adapter is on the RecyclerView and postHelper exists.
        handlePagedInit(viewModel, adapter = adapter, emptyView = emptyView, refreshLayout = binding.pageList.swipeRefresh)
    }
}
