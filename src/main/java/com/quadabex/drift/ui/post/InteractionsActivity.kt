/*
 * Shows a paged list of notifications. The activity passes its view model, adapter, empty view and
 * swipe-refresh layout to a shared paging helper, and the adapter fills one row per notification.
 * Each row shows the sender, a formatted time and the content. Its trailing slot holds a follow
 * label, a thumbnail or extra text, depending on the notification type and whether a thumbnail
 * exists. Tapping a row routes to the notification's link.
 */
package com.quadabex.drift.ui.post

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.sankuai.waimai.router.Router
import com.quadabex.drift.model.DataNotification
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.databinding.ActivityCommonListBinding
import app.databinding.ItemInteractBinding
import app.ext.BindingQuickAdapter
import app.ext.UiUtils
import app.ext.getColorCompat
import app.ext.gone
import app.ext.loadRoundedImage
import app.ext.visible
import app.post.NotificationListViewModel
import app.util2.TimeFormatter
import app.widget.EmptyStateView

class InteractionsActivity : MavericksActivity(R.layout.activity_common_list) {
    private val binding by viewBinding(ActivityCommonListBinding::bind)
    private val viewModel: NotificationListViewModel by viewModel()
    private val adapter = NotificationAdapter()
    /**
     * Lazy, so the empty view is built only when first read, after the activity instance exists to
     * serve as its context.
     */
    private val emptyView by lazy {
        EmptyStateView(this).apply {
            bind("暂无通知")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("通知")
        binding.pageList.recyclerView.adapter = adapter
        // The adapter is attached to the RecyclerView first. The paging helper then receives the
        // view model, adapter, empty view and refresh layout together.
        handlePagedInit(viewModel, adapter, emptyView, binding.pageList.swipeRefresh)
    }

    /**
     * Mixing in LoadMoreModule gives the adapter the load-more support that the paged setup can
     * drive.
     */
    private inner class NotificationAdapter :
        BindingQuickAdapter<DataNotification, ItemInteractBinding>(R.layout.item_interact),
        LoadMoreModule {

        override fun convertBinding(binding: ItemInteractBinding, holder: BaseViewHolder, item: DataNotification) {
            item.from_user.decorateAN(
                binding.imgAvatar,
                binding.imgVip,
                binding.nameText,
                true
            )
            // created_at is multiplied by 1000 to pass milliseconds. The Long literal keeps the
            // product in Long range, so a seconds value such as 1,700,000,000 does not overflow
            // Int.
            binding.timeText.text = TimeFormatter.formatDetailTime(item.created_at * 1000L)
            binding.contentText.text = item.content
            binding.root.setOnClickListener { Router.startUri(context, item.link) }
            // Rows are recycled, so each branch sets the visibility of contentText, refText and
            // imgRef, plus refText's colour. Without this, a row would keep another notification's
            // state.
            if (item.type == "fans") {
                binding.contentText.gone()
                binding.refText.visible()
                binding.imgRef.gone()

                binding.refText.text = "关注了你"
                binding.refText.setTextColor(context.getColorCompat(R.color.mainColor))
            } else {
                binding.refText.setTextColor(context.getColorCompat(R.color.subText))
                binding.contentText.visible()
                // Show the thumbnail when there is one, otherwise fall back to the extra text
                val ref = item.thumb.takeIf { !it.isNullOrEmpty() }?.also { refUrl ->
                    binding.refText.gone()
                    binding.imgRef.visible()
                    binding.imgRef.loadRoundedImage(refUrl, radius = UiUtils.dpToPxFloat(3f))
                }

                // ref is null when thumb is null or empty; only then is the extra text shown in
                // the thumbnail's place.
                if (ref == null) {
                    binding.refText.visible()
                    binding.refText.text = item.extra
                    binding.imgRef.gone()
                }
            }
        }

    }
}
