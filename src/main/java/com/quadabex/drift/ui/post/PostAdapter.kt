/*
 * Shows a paged list of posts, rendering each row's header and content from a Post and opening the
 * detail screen when a row is tapped. As a PostListener it applies changes made elsewhere to the
 * matching rows. Field changes edit the stored Post and set it back at its index, deletions remove
 * the row, and new posts go to the top only when needCreate is set. Rows are found by post id, so
 * events for ids not in the list change nothing. The two companion binders hold no adapter state
 * and work from just a binding and a Post.
 */
package com.quadabex.drift.ui.post

import android.view.View
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.quadabex.drift.model.Post
import app.databinding.PostBinding
import app.databinding.PostContentBinding
import app.databinding.PostHeaderBinding
import app.ext.BindingQuickAdapter
import app.ext.gone
import app.ext.invisible
import app.ext.setDrawablesByResId
import app.ext.visible
import app.post.PostListener
import app.util2.TimeFormatter

open class PostAdapter(private val needCreate: Boolean) : BindingQuickAdapter<Post, PostBinding>(R.layout.item_post),
    LoadMoreModule, PostListener {
    override fun onPrivacyChanged(id: String, isPrivate: Boolean) {
        updatePost(id) {
            it.is_private = isPrivate
        }
    }

    override fun onLikeChanged(id: String, like: Boolean, likeCount: Int) {
        updatePost(id) {
            it.is_like = like
            it.like_count = likeCount
        }
    }

    override fun onPostDeleted(id: String) {
        indexOfPost(id)?.let {
            removeAt(it)
        }
    }

    override fun onCommentCountChanged(id: String, commentCount: Int) {
        updatePost(id) {
            it.comment_count = commentCount
        }
    }

    override fun onPostUpdated(post: Post) {
        // Without needCreate the new post is dropped, so this list does not grow when posts are
        // created.
        if (needCreate) {
            addData(0, post)
        }
    }

    override fun convertBinding(binding: PostBinding, holder: BaseViewHolder, item: Post) {
        // In PostBinding, content holds layout_post_header and header holds layout_post_content.
        bindHeader(binding.content, item)
        bindContent(binding.header, item)
        binding.root.setOnClickListener { v -> openDetail(this, item, v) }
    }

    private fun openDetail(adapter: PostAdapter, post: Post, v: View) {
        PostDetailActivity.start(adapter.context, post)
    }

    // Position of the post with the given id, or null when it is not in the list
    private fun indexOfPost(id: String): Int? {
        // With duplicate ids only the first matching row is ever updated or removed.
        return data.indexOfFirst { it.id == id }.takeIf { it >-1 }
    }

    private fun updatePost(id: String, update: (Post) -> Unit) {
        val index = indexOfPost(id)
        index?.also {
            val post = getItem(it)
            // The Post is changed in place, and setData at the same index is what makes the row
            // redraw with the new values.
            update(post)
            setData(it, post)
        }
    }

    companion object {
        fun bindHeader(binding: PostHeaderBinding, post: Post) {
            val user = post.user
            user.decorateAN(binding.avatarImage, binding.vipImage, binding.nameText, true)
            binding.badgesView.buildBadges(user)
            if (!post.is_private) {
                binding.lockText.gone()
                binding.badgesView.visible()
            } else {
                binding.lockText.visible()
                binding.badgesView.invisible()
            }
        }

        fun bindContent(binding: PostContentBinding, post: Post) {
            binding.textTwo.text = post.content
            // Both null and "" hide the text, so an image-only post shows no empty text line.
            binding.textTwo.gone(post.content == null || post.content?.isEmpty() == true)

            binding.textThree.setDrawablesByResId(if (post.is_like) R.mipmap.post_like_s else R.mipmap.post_like_n)
            // A count above zero shows the number, for example 3 shows "3"; 0 or less shows the
            // fixed label instead.
            binding.textThree.text = post.like_count.takeIf { it > 0 }?.toString() ?: "点赞"

            binding.textOne.text = post.comment_count.takeIf { it > 0 }?.toString() ?: "评论"

            // created_at is in seconds and the formatter takes milliseconds, so 60 becomes 60000.
            // created_at is a Double, so the product is turned into a Long for the formatter.
            binding.textFour.text = TimeFormatter.formatDetailTime((post.created_at * 1000L).toLong())
            // The city is appended only when both location and city are non-null, separated from
            // the time by a middle dot.
            post.location?.city?.also {
                binding.textFour.append("·$it")
            }
            binding.sudokuLayout.setAttachments(post.attachments)
        }
    }
}
