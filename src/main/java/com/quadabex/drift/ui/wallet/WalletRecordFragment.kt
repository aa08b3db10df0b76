/*
 * Shows one page-loaded list of wallet records, with a separate fragment instance for each
 * WalletRecordEnum value. newInstance stores the enum as Mavericks arguments. The fragment reads
 * it back through `args()` to choose the empty-state text, and the adapter reads `viewModel.type`
 * to choose how each row's amount is shown. onViewCreated attaches the adapter to the list and
 * passes the view model, adapter, empty view and swipe-refresh layout to handlePagedInit, which
 * drives loading.
 */
package com.quadabex.drift.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.MavericksLayoutFragment
import app.config.handlePagedInit
import app.ext.UiUtils
import app.util2.TimeFormatter
import app.widget.EmptyStateView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.databinding.LayoutPageListBinding
import com.quadabex.drift.model.DataWalletRecord

class WalletRecordFragment : MavericksLayoutFragment(R.layout.layout_page_list) {
    companion object Factory {

        /**
         * Create the fragment through this factory rather than the constructor, because `type` is
         * read from the arguments set here.
         */
        fun newInstance(type: WalletRecordEnum): WalletRecordFragment {
            val fragment = WalletRecordFragment()
            fragment.arguments = type.asMavericksArgs()
            return fragment
        }

    }

    private val binding by viewBinding(LayoutPageListBinding::bind)

    /**
     * Scoped to this fragment; the adapter reads its `type` rather than the fragment's argument
     * when formatting amounts.
     */
    private val viewModel: PagedWalletRecordViewModel by fragmentViewModel()

    private val adapter = RecordAdapter()

    private val type: WalletRecordEnum by args()

    /**
     * Lazy, so requireContext runs only when the empty view is first used after attachment. The
     * Coin type gets the first message and every other type gets the second.
     */
    private val emptyDialog : EmptyStateView by lazy {
        EmptyStateView(requireContext()).apply {
            bind(if (type == WalletRecordEnum.Coin) "\u6682\u65e0\u94bb\u77f3\u8bb0\u5f55" else "\u6682\u65e0\u6536\u5165\u8bb0\u5f55")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        // The adapter is set on the RecyclerView before this call, so the helper receives an
        // adapter that is already attached.
        handlePagedInit(viewModel, adapter, emptyDialog, binding.swipeRefresh)
    }

    /**
     * Inner so that convert can reach the fragment's viewModel; LoadMoreModule adds load-more
     * support to the adapter.
     */
    inner class RecordAdapter : BaseQuickAdapter<DataWalletRecord, BaseViewHolder>(R.layout.item_wallet_record),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: DataWalletRecord) {
            holder.itemView.run {
                holder.getView<TextView>(R.id.tvTitle).text = item.name
                // created_at is in seconds; widen before converting to milliseconds
                holder.getView<TextView>(R.id.tvTime).text =
                    TimeFormatter.formatDetailTime((item.created_at * 1000L).toLong())
                // Amounts above zero get a leading plus sign and the main color. Zero and negative
                // amounts fall to the else branches and use the error color with no added sign.
                val tvCoin = holder.getView<TextView>(R.id.tvCoin)
                if (viewModel.type == WalletRecordEnum.Coin) {
                    // Coin amounts are divided by 10 before display and get the first unit suffix.
                    if (item.change > 0) {
                        tvCoin.text = "+${item.change / 10}\u94bb\u77f3"
                        tvCoin.setTextColor(ContextCompat.getColor(context, R.color.mainColor))
                    } else {
                        tvCoin.text = "${item.change / 10}\u94bb\u77f3"
                        tvCoin.setTextColor(ContextCompat.getColor(context, R.color.errorText))
                    }
                } else {
                    // Every other record type is formatted through UiUtils.formatPrice with a
                    // different unit suffix, under the same sign and color rule.
                    if (item.change > 0) {
                        tvCoin.text = "+${UiUtils.formatPrice(item.change)}\u5143"
                        tvCoin.setTextColor(ContextCompat.getColor(context, R.color.mainColor))
                    } else {
                        tvCoin.text = "${UiUtils.formatPrice(item.change)}\u5143"
                        tvCoin.setTextColor(ContextCompat.getColor(context, R.color.errorText))
                    }
                }
            }
        }
    }

}
