/*
 * Shows the membership screen and redraws it each time UserManager.userState emits a non-null
 * user. A VIP user sees the expiry date and a renew label, and btnOpenRightNow is hidden. Other
 * users see an inactive status and both purchase buttons. Both buttons and every privilege row
 * open OpenVipDialog, and a row also passes its own privilege id. Privilege rows are built once in
 * onCreate from DataPrivilege.getPresets(), then added to layoutPrivileges.
 */
package com.quadabex.drift.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.config.BaseActivity
import app.databinding.ActivityVipBinding
import app.databinding.ItemVipPrivilegeBinding
import app.ext.UiUtils
import app.ext.getMipmapResourceId
import app.ext.gone
import app.ext.loadAvatar
import app.ext.observeWhenActivity
import app.ext.visible
import app.drift.notify.UserManager

class VipActivity : BaseActivity(R.layout.activity_vip) {
    private val binding by viewBinding(vbFactory = ActivityVipBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "会员中心"

        observeWhenActivity(UserManager.userState) { user ->
            if (user == null) return@observeWhenActivity
            binding.tvName.text = user.nickname
            // Every view touched in one branch is also set in the other, so switching between VIP
            // and non-VIP on a later emission leaves no stale state.
            if (user.isVip) {
                binding.tvName.setTextColor(0xFFF44F44.toInt())
                binding.ivVip.visible()
                binding.tvStatus.text = "有效期至${user.vip_expire}"
                binding.btnOpenRightNow.gone()
                binding.btnOpen.text = "续费VIP会员"
            } else {
                binding.tvName.setTextColor(0xFF6A330B.toInt())
                binding.ivVip.gone()
                binding.tvStatus.text = "暂未激活会员"
                binding.btnOpenRightNow.visible()
                binding.btnOpen.text = "开通VIP会员"
            }
            binding.imgAvatar.loadAvatar(user.avatar, user.gender)
        }

        // Backgrounds do not depend on the user, so they are set once here rather than inside the
        // observer.
        binding.btnOpenRightNow.background =
            UiUtils.createRoundedDrawable(UiUtils.dpToPx(12), 0xFFFEEED5.toInt())
        binding.btnOpen.background = UiUtils.createGradientDrawable(
            UiUtils.dpToPx(22),
            intArrayOf(0xFFFFC974.toInt(), 0xFFFFAE3D.toInt())
        )

        binding.btnOpen.setOnClickListener(::onPremiumClick)
        binding.btnOpenRightNow.setOnClickListener(::onOpenRightNowClick)

        // 构建特权列表
        for (vipPrivilege in DataPrivilege.getPresets()) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and wraps
            // its content in height.
            binding.layoutPrivileges.addView(PrivilegeItemView(vipPrivilege), LinearLayout.LayoutParams(-1, -2))
        }
    }

    private fun onPremiumClick(view: View) {
        OpenVipDialog.show(supportFragmentManager)
    }

    private fun onOpenRightNowClick(view: View) {
        OpenVipDialog.show(supportFragmentManager)
    }

    /**
     * Inner class so the click handler can reach the activity's supportFragmentManager.
     */
    private inner class PrivilegeItemView(private val data: DataPrivilege) : FrameLayout(this@VipActivity) {
        init {
            // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
            val binding = DataBindingUtil.inflate<ItemVipPrivilegeBinding>(
                LayoutInflater.from(context),
                R.layout.item_vip_privilege,
                this,
                true,
            )

            binding.ivIcon.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(24), 0xFFF7F8FA.toInt())
            // The mipmap name is built from the privilege id, so an id of 3 looks up vip_pri_3.
            binding.ivIcon.setImageResource(context.getMipmapResourceId("vip_pri_${data.id}"))
            binding.tvTitle.text = data.title
            binding.tvDesc.text = data.desc
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            // Unlike the two buttons, a row tells the dialog which privilege was tapped.
            OpenVipDialog.show(supportFragmentManager, data.id)
        }
    }
}
