/*
 * Shows a paged list of the signed-in user's visitors, blurring each visitor's avatar and nickname
 * unless the current user is VIP. The adapter, view model, empty view and swipe refresh are handed
 * to handlePagedInit, which drives loading and refresh. A UserManager.userState observer updates
 * the title's visitor count and, when VIP status changes, toggles the upgrade button and re-binds
 * every row. Each row reads UserManager.user when it is bound to choose clear or blurred
 * rendering.
 */
package com.quadabex.drift.ui.user

import android.graphics.BlurMaskFilter
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.commit451.coiltransformations.BlurTransformation
import com.mlh.slplp.R
import app.databinding.VisitorItemBinding
import app.databinding.VisitorListBinding
import com.quadabex.drift.model.User
import com.quadabex.drift.model.Visitor
import com.quadabex.drift.ui.setting.OpenVipDialog
import com.quadabex.drift.widget.BadgesView
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.drift.notify.UserManager
import app.ext.BindingQuickAdapter
import app.ext.loadAvatar
import app.ext.observeWhenActivity
import app.ext.gone
import app.user.UserViewModel
import app.util2.TimeFormatter
import app.widget.EmptyStateView

class VisitorActivity : MavericksActivity(R.layout.activity_visitor_list) {
	private val binding: VisitorListBinding by viewBinding(VisitorListBinding::bind)
	private val adapter by lazy { VisitorAdapter() }

	private val viewModel: UserViewModel by viewModel()

	private val emptyView by lazy { EmptyStateView(this).apply { bind("暂无访客") } }
	/**
	 * Holds the last VIP status applied; it stays null until the first user state arrives, so the
	 * first non-null state always runs updateVipButton.
	 */
	private var vipState: Boolean? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setTitle("我的访客")
		binding.pageListLayout.recyclerView.adapter = adapter
		handlePagedInit(viewModel, adapter, emptyView, binding.pageListLayout.swipeRefresh)
		binding.openVipButton.setOnClickListener {
			OpenVipDialog.show(supportFragmentManager, 7)
		}


		observeWhenActivity(UserManager.userState) {
			if (it == null)
				return@observeWhenActivity
			setTitle("我的访客(${it.visitor_count})")
			if (vipState != it.isVip){
				updateVipButton(it.isVip)
			}
		}

	}

	private fun updateVipButton(isVip: Boolean?) {
		vipState = isVip
		binding.openVipButton.gone(isVip!!)
		// Rows read VIP status only when they are bound, so this full re-bind is what switches
		// rows already on screen between blurred and clear.
		adapter.notifyDataSetChanged()
	}

	inner class VisitorAdapter : BindingQuickAdapter<Visitor, VisitorItemBinding>(R.layout.item_visitor),
			LoadMoreModule {

		override fun convertBinding(
			binding: VisitorItemBinding,
			holder: BaseViewHolder,
			item: Visitor
		) {
			val user = UserManager.user
			if (user?.isVip == true) {
				item.user.decorateAN(binding.ivAvatar, null, binding.tvNickname)
				// Clears any blur the non-VIP branch left on a recycled view.
				binding.tvNickname.paint.maskFilter = null
				binding.root.setOnClickListener {
					UserInfoActivity.launch(context, item.user)
				}
			} else {
				// Non-VIP users only see blurred visitors; tapping offers the VIP dialog
				binding.root.setOnClickListener {
					OpenVipDialog.show(supportFragmentManager, 7)
				}
				binding.tvNickname.text = item.user.nickname
				binding.tvNickname.paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL);
				binding.ivAvatar.loadAvatar(
					item.user.avatar,
					item.user.gender,
					transformation = BlurTransformation(context)
				)
			}
			binding.badgeView.buildBadges(item.user)

			// updated_at is in seconds and is converted to milliseconds as a Long, so 90 becomes
			// 90000.
			binding.tvTime.text = TimeFormatter.formatDetailTime(item.updated_at.toLong() * 1000)
			binding.tvTimes.text = "${item.count}次"
		}
	}
}
