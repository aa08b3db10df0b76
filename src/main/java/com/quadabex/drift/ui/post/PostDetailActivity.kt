/*
 * Shows one post with its paged comment list and a send bar that posts either a new comment or a
 * reply to a chosen comment. onCreate reads the post id from PostDetailViewModel and closes the
 * screen if it is empty. Otherwise it hands the id to CommentListViewModel, wires the views, then
 * builds the helpers and observers. Post events come through PostHelper's listener, which changes
 * the post held in the view model state in place and rebinds it. Comment events reach
 * CommentAdapter, which implements PostEventListener and is passed to CommentHelper.
 * selectedComment switches the send bar between reply mode and plain-comment mode.
 */
package com.quadabex.drift.ui.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiException
import app.config.AppConst
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.databinding.PostDetailActivityBinding
import app.databinding.CommentItemBinding
import app.ext.BindingQuickAdapter
import app.ext.UiUtils
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.launchWithErrorHandling
import app.ext.setVisible
import app.ext.showKeyboard
import app.ext.visible
import app.feed.events.CommentTarget
import app.feed.events.UserAction
import app.post.CommentListViewModel
import app.post.PostDetailState
import app.post.PostDetailViewModel
import app.post.PostEventListener
import app.post.PostListenerAdapter
import app.post.bindComment
import app.post.bindReply
import app.user.UserHelper
import app.user.UserOperations
import app.util2.attachWrapLayout
import app.widget.ActionItem
import app.widget.ActionSheet
import app.widget.EmptyStateView
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.Post
import com.quadabex.drift.ui.setting.FeedbackActivity
import jp.wasabeef.recyclerview.animators.FadeInUpAnimator
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * Started through the companion's two start functions, which put either a whole Post under "post"
 * or only its id under "post_id" in the intent.
 */
class PostDetailActivity : MavericksActivity(R.layout.activity_post_detail) {

    private val binding: PostDetailActivityBinding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        PostDetailActivityBinding.bind(findRootView(activity))
    }

    private val commentViewModel: CommentListViewModel by viewModel()
    /**
     * Holds the post id and the post; currentPost reads straight from its state, so each read sees
     * the latest post.
     */
    private val viewModel: PostDetailViewModel by viewModel()
    /**
     * Built lazily and handed to handlePagedInit as the empty view of the comment list; width -1
     * fills the parent and the height is 100dp.
     */
    private val emptyView by lazy {
        EmptyStateView(this@PostDetailActivity).apply {
            bind("还没有评论")
            layoutParams = ViewGroup.LayoutParams(-1, UiUtils.dpToPx(100))
        }
    }
    /**
     * When non-null, the next send is a reply to this comment; the comment menu sets it and
     * clearCommentInput resets it.
     */
    private var selectedComment: Comment? = null
    /**
     * Captured in setupViews so clearCommentInput can restore the hint after reply mode replaced
     * it.
     */
    private var defaultHint: CharSequence? = null
    private val adapter = CommentAdapter()
    /**
     * The three helpers are assigned in setupObservers; listeners set earlier in setupViews reach
     * them only when clicked.
     */
    private lateinit var postHelper: PostHelper
    private lateinit var commentHelper: CommentHelper
    private lateinit var userHelper: UserHelper

    /**
     * Null until the view model state holds a post, for example while a screen opened by id alone
     * is still loading.
     */
    private val currentPost: Post?
        get() = withState(viewModel) { it.post }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = viewModel.postId
        // Without an id there is nothing to load, so the screen closes before any view is wired.
        if (id.isEmpty()) {
            finish()
            return
        }
        // The dialog stays up until bindPost first runs with a non-null post.
        if (currentPost == null) {
            loadingDialog.show()
        }
        // Set before setupObservers, which hands commentViewModel to handlePagedInit.
        commentViewModel.postId = id
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        defaultHint = binding.editText.hint
        binding.btnSend.background = UiUtils.createMainColorDrawable(UiUtils.dpToPx(15))
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The send button is hidden whenever the input is empty.
                binding.btnSend.gone(s == null || s.isEmpty())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = FadeInUpAnimator()
        attachWrapLayout(binding.layoutSend)
        binding.btnSend.setOnClickListener { submitComment() }
        binding.postContent.textThree.setOnClickListener { postHelper.likePost(currentPost!!) }
        binding.postContent.image.setOnClickListener { postHelper.showPostMenu(currentPost!!) }
        with(binding.postHeader.avatarImage) {
            val lp = layoutParams
            lp.width = UiUtils.dpToPx(36)
            lp.height = UiUtils.dpToPx(36)
            layoutParams = lp
        }
        binding.btnFollow.setOnClickListener {
            currentPost?.user?.apply {
                userHelper.follow(this)
            }

        }
        // Refresh is enabled only while the app bar is fully expanded (offset 0).
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.refreshLayout.isEnabled = verticalOffset == 0
        }
    }

    private fun setupObservers() {
        // Each callback ignores events for other posts, changes the post object in the state
        // directly, then calls bindPost to redraw the header and content.
        postHelper = PostHelper(this, object : PostListenerAdapter() {
            override fun onPrivacyChanged(postId: String, isPrivate: Boolean) {
                if (postId == viewModel.postId) {
                    currentPost?.is_private = isPrivate
                    bindPost()
                }
            }

            override fun onLikeChanged(postId: String, liked: Boolean, likeCount: Int) {
                if (postId == viewModel.postId) {
                    currentPost?.apply {
                        is_like = liked
                        like_count = likeCount
                    }
                    bindPost()
                }
            }

            override fun onPostDeleted(postId: String) {
                if (postId == viewModel.postId) {
                    finish()
                }
            }

            override fun onCommentCountChanged(postId: String, commentCount: Int) {
                if (postId == viewModel.postId) {
                    currentPost?.comment_count = commentCount
                    bindPost()
                }
            }
        })
        // The adapter is the PostEventListener that receives comment and reply changes.
        commentHelper = CommentHelper(this, adapter)
        // Follow and block events matter here only for the post's author, and only the follow
        // button depends on them.
        userHelper = UserHelper(this, object : UserOperations {
            override fun onUserFollow(event: UserAction.OnUserFollow) {
                if (currentPost?.user?.id == event.user.id) {
                    currentPost?.user?.setFollowed(event.followed)
                    updateFollowButton()
                }

            }

            override fun onUserBlock(event: UserAction.OnUserBlock) {
                if (currentPost?.user?.id == event.user.id) {
                    currentPost?.user?.setBlocked(event.blocked)
                    updateFollowButton()
                }
            }

        })
        // Runs for each post value in the state; bindPost returns early while it is null.
        viewModel.onEach(PostDetailState::post) {
            bindPost()
        }
        handlePagedInit(commentViewModel, adapter, emptyView, binding.refreshLayout) {
            // The post no longer exists: close the screen shortly.
            if ((it.error as? ApiException)?.code == 404) {
                // The 200 ms wait is a suspending delay inside a coroutine, so the main thread is
                // not blocked.
                launchWithErrorHandling({
                    delay(200)
                    finish()
                })
            }
        }
    }

    /**
     * Inner class, so its handlers can read viewModel, commentHelper and currentPost from the
     * activity.
     */
    private inner class CommentAdapter :
        BindingQuickAdapter<Comment, CommentItemBinding>(R.layout.item_comment),
        LoadMoreModule, PostEventListener {

        /**
         * Returns null instead of -1 so callers can bail out with ?: return.
         */
        private fun indexOfComment(commentId: String): Int? {
            val idx = data.indexOfFirst { it.id == commentId }
            return if (idx < 0) null else idx
        }

        /**
         * Changes the loaded Comment in place, then sets the same object back at its index so the
         * row is redrawn; does nothing if the comment is not in the list.
         */
        private fun updateComment(commentId: String, update: (Comment) -> Unit) {
            val index = indexOfComment(commentId) ?: return
            update(getItem(index))
            setData(index, getItem(index))
        }

        /**
         * The reply is put first in recent_replies and the count goes up; e.g. reply_count 3
         * becomes 4, which makes tvMore visible. The input is cleared only when the comment is
         * found in the list.
         */
        override fun onReplyAdded(event: CommentTarget.WithReply) {
            if (viewModel.postId != event.postId) return
            updateComment(event.commentId) {
                it.reply_count += 1
                if (it.recent_replies == null) it.recent_replies = ArrayList()
                it.recent_replies?.add(0, event.reply)
                clearCommentInput()
            }

        }

        /**
         * A new top-level comment is inserted as the first row.
         */
        override fun onCommentAdded(event: CommentTarget.WithComment) {
            if (viewModel.postId != event.postId) return
            addData(0, event.comment)
            clearCommentInput()
        }

        override fun onCommentRemoved(event: CommentTarget.BareTarget) {
            if (viewModel.postId != event.postId) return
            indexOfComment(event.commentId)?.apply {
                val comment = data[this]
                removeAt(this)
            }
        }

        /**
         * Only a reply held in recent_replies can be updated; a reply outside that list leaves the
         * row unchanged apart from the redraw.
         */
        override fun onReplyLiked(event: CommentTarget.WithReplyLike) {
            if (viewModel.postId != event.postId) return
            updateComment(event.commentId) { comment ->
                comment.recent_replies?.firstOrNull { it.id == event.replyId }?.apply {
                    is_like = event.liked
                    like_count = event.count
                }
            }

        }

        override fun onCommentLiked(event: CommentTarget.WithLike) {
            if (viewModel.postId != event.postId) return
            updateComment(event.commentId) {
                it.is_like = event.liked
                it.like_count = event.count
            }
        }

        /**
         * The count is floored at 0, so 0 stays 0; the reply is removed from recent_replies only
         * if it is there.
         */
        override fun onReplyRemoved(event: CommentTarget.WithReplyId) {
            if (viewModel.postId != event.postId) return
            updateComment(event.commentId) { comment ->
                comment.reply_count = max(0, comment.reply_count - 1)
                comment.recent_replies?.indexOfFirst { it.id == event.replyId }?.let { index ->
                    if (index > -1) {
                        comment.recent_replies?.removeAt(index)
                    }
                }

            }
        }

        /**
         * Binds the comment, up to three recent replies and the "show all" link for one row.
         */
        override fun convertBinding(
            binding: CommentItemBinding,
            helper: BaseViewHolder,
            item: Comment
        ) {
            binding.run {
                firstItem.bindComment(item)
                with(firstItem.tvLike) {
                    setOnClickListener {
                        commentHelper.commentLike(currentPost!!, item)
                    }
                }
            }
            binding.tvMore.text = "显示全部  ${item.reply_count}"
            binding.tvMore.setVisible(item.reply_count > 3)
            // The reply rows and tvMore share this click, which opens RepliesActivity for the full
            // thread.
            val click = View.OnClickListener {
                RepliesActivity.start(context, currentPost!!, item)
            }
            // Rows 0 to 2 take recent_replies[0..2]; a missing reply hides its row, e.g. with two
            // replies fourthItem is gone, so a reused row shows no stale reply.
            arrayOf(binding.secondItem, binding.thirdItem, binding.fourthItem).forEachIndexed { index, it ->
                val reply = item.recent_replies?.getOrNull(index)
                if (reply != null) {
                    it.root.visible()
                    it.bindReply(reply)
                    it.root.setOnClickListener(click)
                    it.tvLike.setOnClickListener {
                        commentHelper.replyLike(currentPost!!, item, reply)
                    }
                } else {
                    it.root.gone()
                }

            }

            binding.tvMore.setOnClickListener(click)
            // A tap anywhere else on the row opens the reply/delete/report menu.
            binding.root.setOnClickListener {
                showCommentMenu(item)
            }
        }

        /**
         * Runs once per created holder and shrinks the three reply avatars to 28dp; the cast
         * expects their parent to be a ConstraintLayout.
         */
        override fun onBindingCreated(holder: CommentItemBinding) {
            arrayOf(holder.secondItem, holder.thirdItem, holder.fourthItem).forEach {
                with(it.imgAvatar) {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.width = UiUtils.dpToPx(28)
                    lp.height = UiUtils.dpToPx(28)
                    layoutParams = lp
                }
            }

        }
    }

    /**
     * Reply is always offered. Delete is offered when the current user wrote the comment or owns
     * the post; otherwise Report opens FeedbackActivity with type "comment" and the comment id.
     */
    private fun showCommentMenu(item: Comment) {
        val actionItems = mutableListOf<ActionItem>()
        actionItems.add(ActionItem("回复") {
            selectedComment = item
            binding.editText.hint = "回复 ${item.user.nickname}"
            binding.editText.postDelayed({ binding.editText.showKeyboard() }, 200)
        })
        if (item.user.isMine || currentPost?.user?.isMine == true) {
            actionItems.add(ActionItem("删除", AppConst.errorColor) {
                commentHelper.deleteComment(currentPost!!, item)
            })
        } else {
            actionItems.add(ActionItem("举报", AppConst.errorColor) {
                FeedbackActivity.start(this,
                    "comment",
                    item.id)
            })
        }
        ActionSheet.show(this, actionItems)

    }


    /**
     * Binds header and content through PostAdapter, then overrides its choices for the detail
     * view: the text shows all its lines, and the image view, whose click opens the post menu, is
     * hidden while btnMore opens the same menu.
     */
    private fun bindPost() {
        val post = currentPost ?: return
        loadingDialog.dismiss()
        val binder = PostAdapter
        binder.bindHeader(binding.postHeader, post)
        binder.bindContent(binding.postContent, post)
        binding.postContent.textTwo.maxLines = Integer.MAX_VALUE
        binding.postContent.image.gone()
        binding.btnMore.visible()
        binding.btnMore.setOnClickListener {
            postHelper.showPostMenu(post)
        }
        updateFollowButton()
    }

    private fun updateFollowButton() {
        val user = currentPost?.user
        // Shown only for another user's post whose author is not followed yet; a post without a
        // user hides it.
        val show = if (user == null) false else !user.isMine && !user.followed
        binding.btnFollow.setVisible(show)
    }

    /**
     * In reply mode the selected comment's id and its author's id go to sendReply; otherwise the
     * text becomes a top-level comment. The input is not cleared here: the adapter calls
     * clearCommentInput when the added comment or reply arrives.
     */
    private fun submitComment() {
        val message = binding.editText.text.toString().trim()
        selectedComment?.apply {

            commentHelper.sendReply(currentPost!!, id, user.id, message)
        } ?: kotlin.run {
            commentHelper.sendComment(currentPost!!, message)
        }

    }

    fun clearCommentInput() {
        // The sent reply ends the reply mode, so the next message is a top-level comment again.
        selectedComment = null
        binding.editText.hint = defaultHint
        binding.editText.setText("")
        binding.editText.hideKeyboard()
    }


    /**
     * Either overload opens the screen; the extra key tells which form was passed.
     */
    companion object {
        fun start(context: Context, post: Post) {
            context.startActivity(Intent(context,
                PostDetailActivity::class.java).putExtra("post", post))
        }

        fun start(context: Context, postId: String) {
            context.startActivity(Intent(context,
                PostDetailActivity::class.java).putExtra("post_id", postId))
        }
    }
}
