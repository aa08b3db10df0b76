/*
 * Shows a user's profile in a collapsing header above a two-tab pager of that user's posts and
 * gifts, with different header actions for one's own profile and for someone else's. onCreate
 * checks the user id, builds the tabs, wires the header and subscribes to the view model, whose
 * user field is re-rendered by bindUser each time it changes. Follow and block actions go through
 * UserHelper, which forwards them to the view model, so their results come back through that same
 * subscription. As the app bar scrolls, a fraction from 0 (expanded) to 1 (collapsed) drives the
 * header's colours, corner radius, avatar alpha and status bar style.
 */
package com.quadabex.drift.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.util.CoilUtils
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.AppBarLayout
import com.mlh.slplp.R
import app.databinding.UserInfoBinding
import com.quadabex.drift.model.DataAttachment
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.chat.ChatActivity
import com.quadabex.drift.ui.post.CreatePostActivity
import com.quadabex.drift.ui.setting.EditProfileActivity
import com.quadabex.drift.ui.setting.FeedbackActivity
import com.quadabex.drift.ui.setting.UserListActivity
import com.quadabex.drift.widget.BadgesView
import app.config.AppConst
import app.config.MavericksActivity
import app.feed.events.UserAction
import app.ext.GenderAgeBinder
import app.ext.UiUtils
import app.ext.bindViewPager2
import app.ext.getStatusBarHeight
import app.ext.gone
import app.ext.loadAvatar
import app.ext.loadRoundedImage
import app.ext.setDrawablesByResId
import app.ext.setLightStatusBar
import app.ext.setTransparentStatusBar
import app.ext.setVisible
import app.ext.visible
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import app.drift.notify.UserManager
import app.user.UserHelper
import app.user.UserInfoState
import app.user.UserOperations
import app.widget.ActionSheet
import app.widget.ActionItem
import app.widget.ImageViewerLauncher
import app.widget.TabTitleNavigator

/**
 * 用户信息页面
 *
 * Tab 切换：动态 / 礼物
 */
class UserInfoActivity : MavericksActivity(R.layout.activity_user_info) {

    // region ViewBinding
    private val binding: UserInfoBinding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        UserInfoBinding.bind(findRootView(activity))
    }
    // endregion

    // region ViewModel
    @OptIn(InternalMavericksApi::class)
    private val viewModel: UserInfoViewModel by lifecycleAwareLazy(this) {
        // The view model is keyed by its class name in the activity's scope, and its initial state
        // is built from the "mavericks:arg" extra, so every read of viewModel in this activity
        // sees the same instance.
        MavericksViewModelProvider.get(
            UserInfoViewModel::class.java,
            UserInfoState::class.java,
            ActivityViewModelContext(this, intent.extras?.get("mavericks:arg")),
            UserInfoViewModel::class.java.name
        )
    }

    /**
     * Reads a snapshot of the current state, so it returns null until the view model has produced
     * a user.
     */
    private fun user(): User? = withState(viewModel) { it.user }
    // endregion

    private lateinit var userHelper: UserHelper

    /**
     * Becomes true once the bar has been switched for the collapsed header, so that
     * applyScrollOffset calls the window only when the fraction crosses 0.5, not on every offset
     * event.
     */
    private var isLightStatusBar = false

    // region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        window.setLightStatusBar(true)

        // 有效性校验
        val userId = viewModel.userId
        // Finishing before any view setup means the tabs, listeners and userHelper are never
        // created for a missing or empty id.
        if (userId.isNullOrEmpty()) {
            finish()
            return
        }

        val user = user()

        // A dialog is needed only when someone else's profile has no user yet; bindUser dismisses
        // it once a non-null user arrives.
        if (!viewModel.isMine && user == null) {
            loadingDialog.show()
        }

        // Index 0 is posts and index 1 is gifts, the same order as the navigator titles, so a tab
        // index and a page position always refer to the same fragment.
        val utabs = arrayOf(
            UserPostsFragment.newInstance(userId),
            UserGiftsFragment.newInstance(userId)
        )
        binding.viewPager.bindViewPager2(binding.indicator)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = utabs[position]
            override fun getItemCount() = utabs.size
        }
        // 城市标签背景
        binding.tvCity.background =
            UiUtils.createRoundedDrawable(UiUtils.dpToPx(13), Color.parseColor("#4d000000"))

        // 初始化 CommonNavigator
        val navigator = TabTitleNavigator(
            context = this,
            titles = arrayListOf("动态", "礼物"),
            selectTextScale = 1f,
            selectTextColor = ContextCompat.getColor(this, R.color.mainColor),
            indicatorWidth = UiUtils.dpToPx(8),
            indicatorHeight = UiUtils.dpToPx(2),
            onChange = { index ->
                binding.viewPager.currentItem = index
                val isPostPage = index == 0
                binding.btnCreatePost.setVisible(isPostPage && viewModel.isMine)
            }
        ).apply {
            setAdjustMode(true)
        }
        binding.indicator.navigator = navigator

        // Both the tab callback and this page callback toggle the create-post button, so a tap or
        // a swipe leaves it shown only on the posts page of one's own profile.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val isPostPage = position == 0
                binding.btnCreatePost.setVisible(isPostPage && viewModel.isMine)
            }
        })

        setupHeader()
        // userHelper is assigned in observeViewModel, and the click handlers set in setupHeader
        // rely on it when tapped later.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the edit-profile or create-post screens
        // started here.
        if (viewModel.isMine) UserManager.syncMyInfo()
    }
    // endregion

    // region 头部初始化与 UI 渲染
    private fun setupHeader() {
        val white = Color.WHITE
        binding.btnBack.drawable.mutate().setTint(Color.WHITE)

        binding.bottomDecoration.background = GradientDrawable().apply {
            setColor(white)
            cornerRadii = floatArrayOf(
                UiUtils.dpToPxFloat(10f), UiUtils.dpToPxFloat(10f),
                UiUtils.dpToPxFloat(10f), UiUtils.dpToPxFloat(10f),
                0f, 0f, 0f, 0f
            )
        }

        // The expanded header height; it collapses down to openHeaderHeight.
        val closedHeight = UiUtils.dpToPx(220)

        val statusBarHeight = getStatusBarHeight()

        val openHeaderHeight =
            statusBarHeight + UiUtils.dpToPx(54)

        binding.titleBgView.apply {
            val lp = layoutParams
            // Kept 10dp shorter than the collapsed header, the same 10dp used as the corner radius
            // of bottomDecoration.
            lp.height = openHeaderHeight - UiUtils.dpToPx(10)
            layoutParams = lp
        }

        // 点击头像事件
        listOf(binding.imgAvatar, binding.avatarImage).forEach { it.setOnClickListener(::onAvatarClick) }

        binding.collapsingToolbarLayout.apply {
            // Setting the minimum height stops the collapse at status bar + 54dp, so the scroll
            // range is closedHeight - openHeaderHeight.
            minimumHeight = openHeaderHeight
            val lp = layoutParams
            (lp as AppBarLayout.LayoutParams).height = closedHeight
            layoutParams = lp
        }

        binding.appBarLayout.addOnOffsetChangedListener { _, offset ->
            val fraction = -offset / (closedHeight - openHeaderHeight).toFloat()
            applyScrollOffset(fraction)
        }

        binding.titleBgView.background = ColorDrawable(Color.TRANSPARENT)

        // Own profile gets edit, create-post and follower/following links; anyone else gets chat,
        // a more-actions menu and a follow toggle.
        if (viewModel.isMine) {
            binding.btnRight.setImageResource(R.mipmap.ic_edit)
            binding.btnRight.setOnClickListener(::onEditProfileClick)
            binding.btnCreatePost.setOnClickListener(::onCreatePostClick)
            binding.tvFans.setOnClickListener(::onFollowersClick)
            binding.tvFollow.setOnClickListener(::onFollowingClick)
        } else {
            binding.btnCreatePost.gone()
            binding.btnCreatePost.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(white and 0x00FFFFFF, white)
            )
            binding.btnChat.background = UiUtils.createGradientDrawable(
                UiUtils.dpToPx(22),
                intArrayOf(0xFFFFB347.toInt(), 0xFFFFD074.toInt())
            )
            binding.btnChat.setOnClickListener(::onChatClick)
            binding.btnRight.setOnClickListener(::onMoreClick)
            binding.btnFollow.setOnClickListener(::onFollowClick)
        }
    }
    // endregion

    // region 事件处理回调
    private fun onCreatePostClick(view: View) = startActivity(Intent(this, CreatePostActivity::class.java))

    /**
     * Followers are opened with "be_follow" and following with "follow".
     */
    private fun onFollowersClick(view: View) = UserListActivity.start(this, "be_follow")

    private fun onFollowingClick(view: View) = UserListActivity.start(this, "follow")

    /**
     * Does nothing while no user is loaded, and so do the other user-based handlers below.
     */
    private fun onChatClick(view: View) = user()?.let { ChatActivity.launch(this, it) }

    /**
     * Report is always the first item; the second item unblocks or blocks depending on the current
     * blocked flag.
     */
    private fun onMoreClick(view: View) {
        user()?.let { u ->
            ActionSheet.show(
                this, arrayListOf(
                    ActionItem(
                        title = "举报",
                        color = AppConst.errorColor,
                        click = { FeedbackActivity.start(this, "user", u.id) }
                    ),
                    if (u.blocked) ActionItem(title = "取消拉黑", click = { userHelper.unBlock(u) })
                    else ActionItem(title = "拉黑", click = { userHelper.block(u) })
                )
            )
        }
    }

    private fun onFollowClick(view: View) {
        user()?.let { if (it.followed) userHelper.unFollow(it) else userHelper.follow(it) }
    }

    private fun onAvatarClick(view: View) {
        // 顶部小头像完全透明时不响应点击
        if (view == binding.avatarImage && view.alpha == 0f) return

        user()?.let { user ->
            if (!user.avatar.isNullOrEmpty()) {
                // Opens a viewer over a single attachment at index 0, using the large avatar's
                // current drawable even when the small one was tapped.
                ImageViewerLauncher.show(
                    view,
                    arrayListOf(DataAttachment()
                        .apply { media_type = 1; url = user.avatar; id = user.id }),
                    0,
                    binding.imgAvatar.drawable
                )
            }
        }
    }

    private fun onEditProfileClick(view: View) = startActivity(Intent(this, EditProfileActivity::class.java))
    // endregion

    // region ViewModel 渲染观察
    private fun observeViewModel() {
        // Follow and block events from UserHelper go into the view model; the changed user then
        // reaches bindUser through onEach.
        userHelper = UserHelper(this, object : UserOperations {
            override fun onUserFollow(event: UserAction.OnUserFollow) = viewModel.dispatch(event)
            override fun onUserBlock(event: UserAction.OnUserBlock) = viewModel.dispatch(event)
        })

        // Mavericks runs this with the current value and again each time the user property
        // changes, so the screen is rebuilt in full on every follow or block change.
        viewModel.onEach(UserInfoState::user) { bindUser() }
    }

    private fun bindUser() {
        // With no user yet, the loading dialog stays up and nothing is drawn.
        val user = user() ?: return
        loadingDialog.dismiss()
        user.decorateAN(nameView = binding.tvNicknameAlt)

        // 加载头像
        binding.avatarImage.loadAvatar(user.avatar, user.gender)
        binding.badgeView.buildBadges(user)
        binding.tvBio.text = user.bio4Show

        // 渲染性别与年龄
        GenderAgeBinder.bindGenderAge(
            binding.tvAge,
            user
        )

        // 半透明黑色圆角背景
        binding.tvAge.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(8), 0x4F000000)
        binding.tvAge.setTextColor(Color.WHITE)

        // 头像、VIP 标识与昵称
        user.decorateAN(binding.imgAvatar, binding.imgVip, binding.tvName, defaultColor = Color.WHITE)
        binding.bgAvatar.loadRoundedImage(user.avatar, size = "hd")
        binding.tvFans.text = "粉丝 ${user.fans_count}"
        binding.tvFollow.text = "关注 ${user.follows_count}"
        binding.tvId.text = "ID：${user.uid}"
        val wealthLevel = user.honor.wealthLevel
        // A badge is drawn only for a wealth level above 0; otherwise the image is cleared.
        binding.tvWealth.setImageDrawable(if (wealthLevel > 0) BadgesView.wealthBadge(this, wealthLevel) else null)

        // 动态更新地理标识
        binding.tvCity.gone(user.city.isNullOrEmpty())
        binding.tvCity.text = user.city

        user.honor.wealthLevel

        // The follow/chat buttons are never shown on one's own profile or when the relation is
        // "be_block".
        if (!user.isMine && user.user_relation != "be_block") {
            when (user.user_relation) {
                "disabled" -> {
                    // Disposing cancels any Coil request still running on these views, so a late
                    // avatar load can't overwrite the placeholder and flat background.
                    CoilUtils.dispose(binding.imgAvatar)
                    binding.imgAvatar.setImageResource(R.mipmap.pl_man)
                    CoilUtils.dispose(binding.bgAvatar)
                    binding.bgAvatar.setBackgroundColor(0x70222222)
                }
                else -> {
                    binding.layoutBtns.visible()
                    // Followed users get a grey button without an icon; others get the main-colour
                    // button with a follow icon.
                    if (user.followed) {
                        binding.btnFollow.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(22), 0xFFDEDEDE.toInt())
                        binding.btnFollow.text = "已关注"
                        binding.btnFollow.setDrawablesByResId()
                    } else {
                        binding.btnFollow.background = UiUtils.createMainColorDrawable(UiUtils.dpToPx(22))
                        binding.btnFollow.text = "关注"
                        binding.btnFollow.setDrawablesByResId(R.mipmap.user_follow)
                    }
                }
            }
        }
    }
    // endregion

    // region 滚动动画计算
    private fun applyScrollOffset(fraction: Float) {
        // Only crossings of 0.5 switch the bar: above it the bar is set for the white collapsed
        // header, below it back to the expanded style, and exactly 0.5 changes nothing.
        if (!isLightStatusBar && fraction > 0.5) {
            window.setLightStatusBar(false)
            isLightStatusBar = true
        } else if (isLightStatusBar && fraction < 0.5) {
            window.setLightStatusBar(true)
            isLightStatusBar = false
        }

        // The top corners shrink as the header collapses: 10dp at 0, 5dp at 0.5 and square at 1;
        // the bottom corners stay square.
        val radius = UiUtils.dpToPxFloat(10f) * (1 - fraction)
        (binding.bottomDecoration.background as GradientDrawable).cornerRadii =
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)

        (binding.titleBgView.background as ColorDrawable).color = ArgbEvaluatorHolder.eval(
            fraction,
            Color.TRANSPARENT,
            Color.WHITE
        )

        // Icons go from white on the expanded header to black on the white collapsed title bar.
        val iconColor = ArgbEvaluatorHolder.eval(
            fraction,
            Color.WHITE,
            Color.BLACK
        )
        binding.btnBack.drawable.mutate().setTint(iconColor)
        binding.btnRight.drawable.mutate().setTint(iconColor)

        // The small avatar and info row appear as the header collapses; onAvatarClick relies on
        // this alpha.
        listOf(binding.avatarImage, binding.infoLayout).forEach { it.alpha = fraction }
    }
    // endregion

    companion object {
        fun launch(context: Context, user: User) {
            // Admin users never get this screen; the call returns without starting anything.
            if (user.isAdmin) return
            context.startActivity(Intent(context, UserInfoActivity::class.java).apply {
                putExtra("user", user)
            })
        }

        /**
         * Only the id is passed, so the user has to come from the view model, and the loading
         * dialog is shown for someone else's profile until it does.
         */
        fun launchById(context: Context, userId: String) {
            context.startActivity(Intent(context, UserInfoActivity::class.java).apply {
                putExtra("user_id", userId)
            })
        }
    }
}
