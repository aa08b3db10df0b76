/*
 * Shows one ranking tab: a paged list driven by the fragment's view model, a panel with the
 * current user's own entry, and a three-slot podium. When the view is created, the adapter is
 * attached and handlePagedInit gets a callback. On each successful result, that callback fills the
 * user's panel from the result's my entry and then takes up to three entries off the front of the
 * result list for the podium. List rows are numbered from 4 onward, so adapter position 0 reads
 * "4". Tapping any entry opens that user's profile.
 */
package com.quadabex.drift.ui.rank

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.quadabex.drift.model.Rank
import com.quadabex.drift.model.RankList
import com.quadabex.drift.ui.user.UserInfoActivity
import app.config.MavericksLayoutFragment
import app.config.handlePagedInit
import app.databinding.RankListBinding
import app.ext.loadAvatar
import rank.RankArgs
import rank.RankTabEnum

class RankFragment : MavericksLayoutFragment(
    R.layout.fragment_rank_list
) {
    companion object {
        /**
         * Packs the arguments as Mavericks args so the fragment view model can expose them as
         * viewModel.args, whose tab picks the value labels below.
         */
        fun newInstance(rankArgs: RankArgs): RankFragment =
            RankFragment().apply { arguments = rankArgs.asMavericksArgs() }
    }

    val viewModel: RankViewModel by fragmentViewModel()
    private val binding: RankListBinding by viewBinding(RankListBinding::bind)
    private val adapter by lazy {
        RankAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // A result with an error returns early, so the panel and podium keep whatever they showed
        // before. A successful result must carry a RankList, because the cast throws for any other
        // type.
        handlePagedInit(viewModel, adapter, null, binding.swipeRefresh) { result ->
            if (result.error != null) return@handlePagedInit
            (result.data as RankList).my.apply {
                // Only the avatar and nickname are clickable here; both open the current user's
                // own profile.
                arrayOf<View>(binding.ivAvatar, binding.tvNickname).forEach {
                    it.setOnClickListener { onMyRankClick(this@apply) }
                }
                binding.ivAvatar.loadAvatar(user.avatar)
                // A rank of -1 means the current user is not on the list
                binding.tvRank.text = if (index != -1) (index!! + 1).toString() else "-"
                binding.tvNickname.text = user.nickname
                binding.tvDesc.text = desc
                binding.tvValue.text = value.toString()
                // The charm tab code selects the charm label; every other tab falls back to the
                // wealth label.
                binding.tvValueLabel.text =
                    if (viewModel.args.tab == RankTabEnum.Charm.code) "魅力值：" else "财富值："
            }
            // The first three entries go to the podium header, the rest stay in the list
            result.data.list.apply {
                // Each call removes the current head, so the three calls take entries 0, 1 and 2
                // in order and shrink the result list by up to three. With only two entries, the
                // third call gets null and shows the placeholder.
                bindRankHeader(
                    if (isNotEmpty()) removeAt(0) else null,
                    binding.myRank.ivAvatar1,
                    binding.myRank.tvNickname1,
                    binding.myRank.tvValue1
                )
                bindRankHeader(
                    if (isNotEmpty()) removeAt(0) else null,
                    binding.myRank.ivAvatar2,
                    binding.myRank.tvNickname2,
                    binding.myRank.tvValue2
                )
                bindRankHeader(
                    if (isNotEmpty()) removeAt(0) else null,
                    binding.myRank.ivAvatar3,
                    binding.myRank.tvNickname3,
                    binding.myRank.tvValue3
                )
            }
        }
    }

    private fun onMyRankClick(myRank: Rank) {
        UserInfoActivity.launch(requireContext(), myRank.user)
    }

    /**
     * Fills one podium slot from a rank. A null item puts the default avatar, the placeholder
     * nickname and "-" in that slot.
     */
    private fun bindRankHeader(
        item: Rank?,
        ivAvatar: ImageView,
        tvNickname: TextView,
        tvValue: TextView,
    ) {
        item?.apply {
            ivAvatar.loadAvatar(user.avatar, user.gender)
            tvNickname.text = user.nickname
            tvValue.text = value.toString()
            arrayOf<View>(ivAvatar, tvNickname).forEach {
                it.setOnClickListener { onRankClick(this@apply) }
            }
        } ?: run {
            ivAvatar.setImageResource(R.mipmap.ic_rank_default_avatar)
            tvNickname.text = "虚位以待"
            tvValue.text = "-"
        }
    }

    private fun onRankClick(rank: Rank) {
        UserInfoActivity.launch(requireContext(), rank.user)
    }

    private inner class RankAdapter :
        BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.item_rank),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: Rank) {
            // This is the same tab check as the panel label, repeated for every row.
            if (viewModel.args.tab == RankTabEnum.Charm.code) holder.getView<TextView>(R.id.tv_value_label).text = "魅力值："
            else holder.getView<TextView>(R.id.tv_value_label).text = "财富值："
            val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
            val tvNickname = holder.getView<TextView>(R.id.tv_nickname)
            item.user.decorateAN(ivAvatar, null, tvNickname)
            // Positions start after the three header entries
            holder.getView<TextView>(R.id.tv_rank).text =
                (holder.bindingAdapterPosition + 4).toString()
            holder.getView<TextView>(R.id.tv_value).text = item.value.toString()
            // The whole row is clickable here, unlike the podium, where only the avatar and
            // nickname respond.
            holder.itemView.setOnClickListener {
                onItemClicked(item)
            }
        }

        private fun onItemClicked(item: Rank) {
            // Uses the adapter's own context, so this call does not go through the fragment's
            // requireContext.
            UserInfoActivity.launch(context, item.user)
        }
    }
}
