/*
 * Shows a bottom dialog for sending a gift to one user, with a live wallet balance and a quantity
 * picker. createView inflates the layout, links the gift pager to its indicator, and overlays the
 * picker, and setUser then shows the dialog and fills in the recipient. When the gifts view sends,
 * interceptSend adds the recipient id and selectCount to the request and shows a loading dialog,
 * which onSendSuccess or onSendFailed closes. A single flag, shared by picker taps and back-press
 * handling, stops the picker from being toggled again during its fade.
 */
package com.quadabex.drift.ui.gift

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.config.BaseActivity
import app.databinding.SendGiftDialogBinding
import app.drift.notify.WalletManager
import app.ext.awaitAnimationEnd
import app.ext.dpToPx
import app.ext.fadeIn
import app.ext.fadeOut
import app.ext.launchWithErrorHandling
import app.ext.loadAvatar
import app.ext.observeWhenActivity
import app.ext.setGone
import app.ext.show
import app.gift.LovePhrasePicker
import app.util2.InsetsChangedListener
import app.widget.BaseBottomViewDialog
import com.quadabex.drift.model.Gift
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.wallet.RechargeActivity
import kotlin.jvm.internal.Ref

class SendGiftDialog(activity: BaseActivity) : BaseBottomViewDialog(activity), GiftsView.SendGiftListener {
    override val withDim = true
    private lateinit var binding: SendGiftDialogBinding
    private lateinit var user: User
    private lateinit var countView: LovePhrasePicker
    private var selectCount = 1

    /**
     * The bottom padding is the system-bar inset read once, when the dialog is built, and falls
     * back to 0 if the decor view has no insets yet.
     */
    init {
        // 使用 WindowInsetsCompat 获取底部 inset
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        val navigationBarHeight = insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        setPadding(0, 0, 0, navigationBarHeight)
    }

    private fun setSelectCount(count: Int) {
        selectCount = count
        // createView assigns binding before countView, so this check also ensures the label
        // exists; earlier calls only store the count.
        if (this::countView.isInitialized) {
            binding.tvSelectCount.text = count.toString()
        }
    }

    // 充值
    private fun onBuyClick(v: View) {
        RechargeActivity.start(v.context)
    }

    // 消费点击事件，不做处理
    private fun onRootClick(v: View) {

    }

    // 发送礼物
    private fun onCloseClick(v: View) {
        binding.giftsView.resendSelectedGift()
    }

    /**
     * Taps are dropped while isAnimating is true. Opening rotates the arrow from 0 to 180 degrees
     * and fades the picker in, and closing reverses both steps.
     */
    private fun onCountToggle(isAnimating: Ref.BooleanRef, v: View) {
        if (isAnimating.element) return

        activity.launchWithErrorHandling({
            isAnimating.element = true

            // The picker is set gone only after the fade-out finishes, so it stays visible while
            // fading, and show() runs before the fade-in so the fade can be seen.
            if (countView.isVisible) {
                // 收起动画
                ObjectAnimator.ofFloat(binding.ivArrow, View.ROTATION, 180f, 0f).start()

                // 直接执行 hide 动画
                val hideAnim = countView.fadeOut(200)

                // 等待动画结束
                hideAnim.awaitAnimationEnd()

                // 动画结束后再隐藏
                countView.setGone()

                isAnimating.element = false
            } else {
                // 展开动画
                ObjectAnimator.ofFloat(binding.ivArrow, View.ROTATION, 0f, 180f).start()

                // 直接执行 show 动画
                countView.show()
                val showAnim = countView.fadeIn(200)

                // 等待动画结束
                showAnim.awaitAnimationEnd()

                // 动画结束后再显示完成
                isAnimating.element = false
            }
        })
    }

    /**
     * This shows the dialog first, then stores the user that interceptSend later reads for
     * user_id.
     */
    fun setUser(user: User) {
        super.show()
        this.user = user
        binding.tvNickname.text = user.nickname
        binding.ivAvatar.loadAvatar(user.avatar, user.gender)
    }

    /**
     * Only the loading dialog closes, so the gift dialog stays open for another try.
     */
    override fun onSendFailed(gift: Gift, params: Map<String, Any>, error: Throwable) {
        activity.loadingDialog.dismiss()
    }

    override fun onSendSuccess(gift: Gift, params: Map<String, Any>) {
        activity.loadingDialog.dismiss()
        dismiss()
    }

    /**
     * For example, picking 10 on the picker puts count = 10 into params next to user_id.
     */
    override fun interceptSend(gift: Gift, params: HashMap<String, Any>): Boolean {
        params["user_id"] = user.id
        params["count"] = selectCount
        activity.loadingDialog.show()
        return true
    }

    override fun createView(): View {
        val inflater = LayoutInflater.from(activity)
        binding = SendGiftDialogBinding.inflate(inflater, null, false)
        binding.btnRecharge.setOnClickListener { onBuyClick(it) }
        binding.root.setOnClickListener { onRootClick(it) }
        // 分类索引
        binding.indicator.setViewPager(binding.giftsView.viewPager)
        binding.giftsView.sendGiftListener = this
        // 钱包数据
        activity.observeWhenActivity(WalletManager.walletFlow) { resource ->
            binding.tvCoin.text = (resource?.balance ?: 0).toString()
        }
        // 发送
        binding.btnSend.setOnClickListener { onCloseClick(it) }
        // 设置礼物选择模式
        binding.giftsView.isSelectMode = true
        // 数量选择器展开时拦截返回，先收起
        shouldIntercept = {
            if (countView.isVisible) {
                // If a fade is already running, the toggle ignores this click, yet the back press
                // is still reported as handled.
                binding.countLayout.performClick()
                true
            } else {
                false
            }
        }
        // 创建数量选择器
        countView = LovePhrasePicker(activity) { setSelectCount(it) }
        addExemptView(countView)
        // The picker is 144dp wide and pinned to the bottom-end of rootLayout, 50dp above the
        // bottom and 15dp from the right, and it starts gone.
        val layoutParams = FrameLayout.LayoutParams(dpToPx(144), WRAP_CONTENT)
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.bottomMargin = dpToPx(50) // 距离底部 50dp
        layoutParams.rightMargin = dpToPx(15)
        binding.rootLayout.addView(countView, layoutParams)
        countView.setGone()
        // The Ref gives the click lambda and the coroutine one shared, mutable flag.
        val isAnimating = Ref.BooleanRef()
        binding.countLayout.setOnClickListener { v ->
            onCountToggle(isAnimating, v)
        }
        activity.addListener(object : InsetsChangedListener {
            override fun onInsetsChanged(
                statusBarHeight: Int,
                navigationBarHeight: Int,
                imeHeight: Int
            ) {
                // The lift is the IME height minus the navigation bar height. For example, an IME
                // of 900 px with a 120 px bar gives a translationY of -780.
                if (imeHeight > 0) {
                    binding.root.translationY = -(imeHeight - navigationBarHeight).toFloat()
                } else {
                    binding.root.translationY = 0f
                }
            }
        })
        return binding.root
    }

    /**
     * Each time the dialog is shown, the balance is reloaded and the count resets to 1, so an
     * earlier pick does not carry over.
     */
    override fun onBeforeShow() {
        WalletManager.refreshWallet()
        setSelectCount(1)
    }
}
