/*
 * Shows one comment's reply thread: the comment is drawn as a list header above a paged list of
 * its replies, with an input box at the bottom for writing a new reply. The post and comment
 * arrive as intent extras, and the view model, keyed by the comment id, pages replies into the
 * adapter. Tapping the header or a reply chooses who the next reply answers, and CommentHelper
 * carries out likes, deletes and sends. The listener handed to CommentHelper ignores events for
 * other comments and updates the list, the header or the input box, or closes the screen.
 */
package com.quadabex.drift.ui.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.config.AppConst
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.databinding.InnerCommentBinding
import app.databinding.RepliesActivityBinding
import app.ext.BindingQuickAdapter
import app.ext.createMainColorDrawable
import app.ext.dpToPx
import app.ext.hideKeyboard
import app.ext.setGoneIf
import app.ext.showKeyboard
import app.feed.events.CommentTarget
import app.post.PostEventListener
import app.post.ReplyListViewModel
import app.post.bindComment
import app.post.bindReply
import app.util2.attachWrapLayout
import app.widget.ActionItem
import app.widget.ActionSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.Post
import com.quadabex.drift.model.Reply
import com.quadabex.drift.ui.setting.FeedbackActivity
import jp.wasabeef.recyclerview.animators.FadeInUpAnimator

class RepliesActivity : MavericksActivity(R.layout.activity_replies) {
    private val binding: RepliesActivityBinding by viewBinding(RepliesActivityBinding::bind)
    private val viewModel: ReplyListViewModel by viewModel()
    /**
     * Read lazily from the intent, and the `!!` throws if the extra is missing, so the activity
     * must be started through start(). onCommentLiked also changes this object's like fields in
     * place.
     */
    private val comment: Comment by lazy {
        intent.getParcelableExtra("comment")!!
    }
    private val post: Post by lazy {
        intent.getParcelableExtra("post")!!
    }
    private lateinit var commentHelper: CommentHelper
    private lateinit var headerBinding: InnerCommentBinding
    /**
     * The reply currently being answered. When it is null, the next reply goes to the comment's
     * author.
     */
    private var replyTarget: Reply? = null
    private val adapter = ReplyAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("回复详情")
        val layoutInflater = LayoutInflater.from(this)
        // The header uses the same row layout as the replies but is inflated with no parent. It
        // therefore needs the same padding that onBindingCreated gives each reply row.
        headerBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.layout_inner_comment, null, false)

        headerBinding.rootLayout.setPadding(
            dpToPx(15),
            dpToPx(8),
            dpToPx(15),
            dpToPx(8)
        )
        headerBinding.bindComment(comment)

        // The like view on the header likes the comment. A tap anywhere else on the header makes
        // the comment the reply target again.
        headerBinding.tvLike.setOnClickListener(::onCommentClick)
        adapter.addHeaderView(headerBinding.root)
        headerBinding.root.setOnClickListener(::focusReplyToComment)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = FadeInUpAnimator()
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button hides only for null or empty text. Whitespace-only input still shows
                // it, and sendReply then trims that input to an empty string.
                binding.btnSend.setGoneIf(s.isNullOrEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.btnSend.setOnClickListener(::onSendClick)
        binding.btnSend.background = createMainColorDrawable(dpToPx(15))
        attachWrapLayout(binding.layoutSend)
        // eventListener is a property set up at construction, so it already exists when it is
        // passed here.
        commentHelper = CommentHelper(this, eventListener)
        // The comment id is set on the view model before handlePagedInit connects the view model
        // to the adapter.
        viewModel.commentId = comment.id
        handlePagedInit(viewModel, adapter)
        binding.editText.hint =
            "回复 ${comment.user.nickname}"
    }

    private inner class ReplyAdapter :
        BindingQuickAdapter<Reply, InnerCommentBinding>(R.layout.layout_inner_comment),
        LoadMoreModule {
        override fun onBindingCreated(binding: InnerCommentBinding) {
            binding.rootLayout.setPadding(dpToPx(15), dpToPx(8), dpToPx(15), dpToPx(8))
        }

        override fun convertBinding(binding: InnerCommentBinding, helper: BaseViewHolder, item: Reply) {
            binding.bindReply(item)

            binding.tvLike.setOnClickListener {
                onReplyActionClick(this@RepliesActivity, item, it)
            }

            binding.root.setOnClickListener {
                onReplyRootClick(this@RepliesActivity, item, it)
            }
        }

        /**
         * Returns null instead of -1 when no reply matches, so callers can leave with `?: return`.
         * For example, with ids [a, b, c], "b" gives 1 and "x" gives null.
         */
        fun indexOfReply(id: String): Int? {
            return data.indexOfFirst { id == it.id }.takeIf { it > -1 }
        }

        /**
         * Changes the stored Reply in place, then passes it back to setData at the same index so
         * that row is bound again. An unknown id does nothing.
         */
        fun updateReply(id: String, transform: (Reply) -> Unit) {
            val index = indexOfReply(id) ?: return

            val reply = getItem(index)
            transform(reply)
            setData(index, reply)
        }
    }

    private fun onReplyRootClick(activity: RepliesActivity, item: Reply, view: View) {
        showReplyMenu(item)
    }

    private fun showReplyMenu(item: Reply) {
        val items = ArrayList<ActionItem>()
        items.add(ActionItem("回复") {
            replyTarget = item
            binding.editText.hint = "回复 ${item.user.nickname}"
            // The keyboard opens 200 ms after this action runs, not at once.
            binding.editText.postDelayed({
                binding.editText.showKeyboard()
            }, 200)
        })
        // Only the authors of the reply, the post or the comment may delete; everyone else can report.
        if (item.user.isMine || post.user.isMine || comment.user.isMine) {
            items.add(ActionItem("删除", AppConst.errorColor) {
                commentHelper.deleteReply(post, comment, item)
            })
        } else {
            items.add(ActionItem("举报", AppConst.errorColor) {
                FeedbackActivity.start(this, "comment", item.id)
            })
        }
        ActionSheet.show(this, items)
    }

    private val eventListener = object : PostEventListener {
        override fun onReplyRemoved(event: CommentTarget.WithReplyId) {
            if (event.commentId == comment.id) {
                // Removes the row only if the reply is in the loaded data. Otherwise the handler
                // returns and changes nothing.
                adapter.removeAt(adapter.indexOfReply(event.replyId) ?: return)
            }
        }

        override fun onReplyAdded(event: CommentTarget.WithReply) {
            if (event.commentId == comment.id) {
                // The new reply goes to index 0 of the data, so it appears at the top of the
                // replies, just under the header. The input then goes back to answering the
                // comment.
                adapter.addData(0, event.reply)
                replyTarget = null
                binding.editText.hint = "回复 ${comment.user.nickname}"
                binding.editText.setText("")
                binding.editText.hideKeyboard()
            }
        }

        override fun onCommentAdded(event: CommentTarget.WithComment) {
        }

        override fun onCommentRemoved(event: CommentTarget.BareTarget) {
            // If the parent comment is deleted, this screen closes, since it has nothing left to
            // show.
            if (event.commentId == comment.id) finish()
        }

        override fun onReplyLiked(event: CommentTarget.WithReplyLike) {
            if (event.commentId == comment.id) {
                adapter.updateReply(event.replyId) {
                    it.is_like = event.liked
                    // Reply likes take the count from the event. Comment likes below instead
                    // change the local count by one.
                    it.like_count = event.count
                }
            }
        }

        override fun onCommentLiked(event: CommentTarget.WithLike) {
            if (comment.id == event.commentId) {
                comment.is_like = event.liked
                // Example: like_count 4 with liked true gives 5, and with liked false gives 3. The
                // header is then bound again from the changed comment.
                comment.like_count += if (event.liked) 1 else -1
                headerBinding.bindComment(comment)
            }
        }
    }

    private fun onReplyActionClick(activity: RepliesActivity, item: Reply, view: View) {
        commentHelper.replyLike(post, comment, item)
    }

    private fun onCommentClick(view: View) {
        commentHelper.commentLike(post, comment)
    }

    private fun focusReplyToComment(clickedView: View) {
        replyTarget = null
        binding.editText.hint = "回复 ${comment.user.nickname}"
        binding.editText.showKeyboard()
    }

    private fun onSendClick(view: View) {
        sendReply()
    }

    private fun sendReply() {
        // Surrounding whitespace is removed, so "  hi " is sent as "hi".
        val content = binding.editText.text.toString().trim()
        // Reply to the selected reply's author, or to the comment's author when none is selected.
        val shouldReplyUserId = replyTarget?.user?.id ?: comment.user.id
        commentHelper.sendReply(post, comment.id, shouldReplyUserId, content)
    }

    companion object {
        /**
         * Puts the post and comment under the same keys that the lazy properties read, which those
         * properties require.
         */
        fun start(context: Context, post: Post, comment: Comment) {
            context.startActivity(
                Intent(context, RepliesActivity::class.java)
                    .putExtra("post", post)
                    .putExtra("comment", comment)
            )
        }
    }
}
