/*
 * Builds the profile screen. It styles the header and the VIP button, maps each tappable view to
 * the screen it opens, and subscribes to UserManager.userState. Each non-null user emitted is
 * drawn by bindUser, and a null emission leaves the last values on screen. The user-info tap reads
 * UserManager.user on its own, so it does nothing when no user is held.
 */
package app.ui.main

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.config.LazyLoadFragment
import app.databinding.MineFragmentBinding
import app.drift.notify.UserManager
import app.ext.observeWhenFragment
import app.ext.createRoundedDrawable
import app.ext.dp
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.auth.NameAuthActivity
import com.quadabex.drift.ui.setting.SettingActivity
import com.quadabex.drift.ui.setting.UserListActivity
import com.quadabex.drift.ui.setting.VipActivity
import com.quadabex.drift.ui.user.LikedPostsActivity
import com.quadabex.drift.ui.user.MyCommentsActivity
import com.quadabex.drift.ui.user.UserInfoActivity
import com.quadabex.drift.ui.user.VisitorActivity
import com.quadabex.drift.ui.wallet.WalletActivity

class MineFragment : LazyLoadFragment(R.layout.fragment_mine) {

    /**
     * Binds through requireView(), so it is only valid while the view exists.
     */
    private val binding by viewBinding(MineBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置头部背景渐变
        binding.header.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xFFE3EFFF.toInt(), 0x00FFFFFF)
        )

        binding.btnOpenVip.background = createRoundedDrawable(12.dp, 0xFFFEEED5.toInt())

        // 注册点击事件
        binding.vipLayout.setOnClickListener { openVip(it) }
        binding.btnWallet.setOnClickListener { openWallet(it) }
        binding.header.setOnClickListener { openUserInfo(it) }
        binding.btnLikedPosts.setOnClickListener { openLikedPosts(it) }
        binding.btnComments.setOnClickListener { openMyComments(it) }
        binding.btnSetting.setOnClickListener { openSettings(it) }
        binding.llVisitor.setOnClickListener { openVisitor(it) }
        binding.btnAuth.setOnClickListener { openNameAuth(it) }
        binding.btnFans.setOnClickListener { openBeFollowList(it) }
        binding.btnFollow.setOnClickListener { openFollowList(it) }

        // 订阅 UserManager 的状态流
        observeWhenFragment(UserManager.userState) { user ->
            user?.let { bindUser(it) }
        }
    }

    /**
     * Each emission overwrites every field, so redrawing the same user twice gives the same
     * screen.
     */
    private fun bindUser(user: User) {
        user.decorateAN(binding.ivAvatar, binding.ivUserVip, binding.tvNickname)
        binding.badgeView.buildBadges(user)

        // The label uses a full-width colon before the uid.
        binding.tvUid.text = "ID：${user.uid}"
        binding.tvFollowsCount.text = user.follows_count.toString()
        binding.tvFansCount.text = user.fans_count.toString()
        binding.tvVisitorCount.text = user.visitor_count.toString()

        // Comparing with true treats a null is_auth as not authenticated.
        binding.tvAuthStatus.text = if (user.is_auth == true) "已认证" else "未认证"

        // A VIP user gets the VIP icon and a "<vip_expire> 到期" (expires) label. Everyone else gets
        // the inactive icon and the "立即开通" (open now) prompt.
        if (user.isVip) {
            binding.ivVip.setImageResource(R.mipmap.ic_vip)
            binding.btnOpenVip.text = "${user.vip_expire} 到期"
        } else {
            binding.ivVip.setImageResource(R.mipmap.ic_vip_un)
            binding.btnOpenVip.text = "立即开通"
        }
    }

    /**
     * Binds the generated binding to the fragment's current view; it throws if no view exists.
     */
    private class MineBindingFactory : (Fragment) -> MineFragmentBinding {
        override fun invoke(fragment: Fragment): MineFragmentBinding {
            return MineFragmentBinding.bind(fragment.requireView())
        }
    }

    private fun openVip(view: View) {
        startActivity(Intent(requireContext(), VipActivity::class.java))
    }

    private fun openWallet(view: View) {
        startActivity(Intent(requireContext(), WalletActivity::class.java))
    }

    /**
     * The tap is ignored when UserManager.user is null, so UserInfoActivity always receives a
     * user.
     */
    private fun openUserInfo(view: View) {
        UserManager.user?.let {
            UserInfoActivity.launch(requireContext(), it)
        }
    }

    private fun openLikedPosts(view: View) {
        startActivity(Intent(requireContext(), LikedPostsActivity::class.java))
    }

    private fun openMyComments(view: View) {
        startActivity(Intent(requireContext(), MyCommentsActivity::class.java))
    }

    private fun openSettings(view: View) {
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }
    /**
     * The fans button passes "be_follow" as the list kind.
     */
    private fun openBeFollowList(view: View) {
        UserListActivity.start(
            requireContext(), "be_follow"
        )
    }

    /**
     * The follow button passes "follow", which differs from the fans list's "be_follow".
     */
    private fun openFollowList(view: View) {
        UserListActivity.start(
            requireContext(), "follow"
        )
    }

    private fun openVisitor(view: View) {
        startActivity(Intent(requireContext(), VisitorActivity::class.java))
    }

    /**
     * NameAuthActivity is opened through its own launch helper instead of a plain Intent.
     */
    private fun openNameAuth(view: View) {
        NameAuthActivity.launch(requireContext())
    }
}
