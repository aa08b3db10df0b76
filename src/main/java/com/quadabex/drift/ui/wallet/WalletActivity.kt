/*
 * Shows the user's wallet screen with coin balance, income and wealth value, on rounded white
 * cards under a gradient header and a transparent status bar. onCreate wires each button to a
 * companion handler that opens recharge, a record list, withdrawal or the wealth-level dialog. It
 * then asks WalletManager to refresh and renders each non-null value from walletFlow through
 * bindWallet. The wealth dialog highlights a rule phrase in its description and pages through
 * twenty badge levels, five per page, each drawn as a WalletItemView row.
 */
package com.quadabex.drift.ui.wallet

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.config.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.sankuai.waimai.router.Router
import com.quadabex.drift.model.DataWallet
import com.quadabex.drift.widget.BadgesView
import app.databinding.WalletBinding
import app.databinding.WealthLevelDialogBinding
import app.ext.UiUtils.createRoundedDrawable
import app.ext.UiUtils.dpToPx
import app.ext.UiUtils.formatPrice
import app.ext.getStatusBarHeight
import app.ext.observeWhenActivity
import app.ext.setTransparentStatusBar
import app.drift.notify.UserManager
import app.drift.notify.WalletManager

class WalletActivity : BaseActivity(R.layout.activity_wallet) {
    /**
     * Binds to the activity_wallet layout that the BaseActivity constructor inflates.
     */
    private val binding by viewBinding(WalletBinding::bind)

    private fun showWealthDialog() {
        val dialogBinding = WealthLevelDialogBinding.inflate(layoutInflater, null, false)
        // A colour of -1 is the int 0xFFFFFFFF, so the dialog gets an opaque white card with 8dp
        // corners.
        dialogBinding.root.background = createRoundedDrawable(dpToPx(8), -1)
        // The dialog is shown before the text and pager are filled in, so the changes below land
        // on views that are already visible.
        AlertDialog.Builder(this, R.style.CommonDialogStyle)
            .setView(dialogBinding.root)
            .show()
        val descText = dialogBinding.descText
        val spannable: Spannable = SpannableString(descText.text)
        // Highlight the exchange rule inside the description text
        val keyEnd = spannable.indexOf("消费1钻石=1点财富值")
        // keyEndLen is the exclusive end index: the start index plus the phrase length.
        val keyEndLen = keyEnd + "消费1钻石=1点财富值".length
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the colour, but
        // text inserted at its end does not.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.mainColor)), keyEnd, keyEndLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), keyEnd, keyEndLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        descText.text = spannable
        // Level 1 uses a fixed label. From level 2 on, each threshold doubles: 10 for level 2, 20
        // for level 3, up to 10×2^18 = 2621440 for level 20.
        val titleFormat = R.string.format_wealth
        // Badge levels with their required wealth, five levels per page
        val items = arrayListOf(
            arrayListOf(
                1 to "有消费",
                2 to getString(titleFormat, 10),
                3 to getString(titleFormat, 20),
                4 to getString(titleFormat, 40),
                5 to getString(titleFormat, 80),
            ),
            arrayListOf(
                6 to getString(titleFormat, 160),
                7 to getString(titleFormat, 320),
                8 to getString(titleFormat, 640),
                9 to getString(titleFormat, 1280),
                10 to getString(titleFormat, 2560),
            ),
            arrayListOf(
                11 to getString(titleFormat, 5120),
                12 to getString(titleFormat, 10240),
                13 to getString(titleFormat, 20480),
                14 to getString(titleFormat, 40960),
                15 to getString(titleFormat, 81920),
            ),
            arrayListOf(
                16 to getString(titleFormat, 163840),
                17 to getString(titleFormat, 327680),
                18 to getString(titleFormat, 655360),
                19 to getString(titleFormat, 1310720),
                20 to getString(titleFormat, 2621440),
            )
        )
        // The indicator is attached to the pager before the adapter is set.
        dialogBinding.levelIndicator.setViewPager(dialogBinding.levelPager)
        dialogBinding.levelPager.adapter = object : PagerAdapter() {
            // The page view itself is the key object returned by instantiateItem, so it can be
            // removed directly.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            // Four pages, one for each group of five levels.
            override fun getCount() = items.size

            // Builds one vertical column per page, with one row for each level on that page.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val layout = LinearLayout(this@WalletActivity)
                layout.orientation = LinearLayout.VERTICAL
                items[position].forEachIndexed { i, it ->
                    val item = WalletItemView(layout.context)
                    item.bind(it.first, it.second)
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The first row gets an 18dp top
                    // gap and later rows 12dp.
                    layout.addView(item, LinearLayout.LayoutParams(-1, -2).apply {
                        topMargin = if (i == 0) dpToPx(18) else dpToPx(12)
                    })
                }
                container.addView(layout, ViewGroup.LayoutParams(-1, -1))
                return layout
            }

            // Pages are matched to their views by equality, since instantiateItem returns the view
            // it added.
            override fun isViewFromObject(view: View, `object`: Any) = view == `object`
        }
    }

    /**
     * Balance is shown raw, income goes through formatPrice, and wealth is prefixed with a fixed
     * label.
     */
    private fun bindWallet(wallet: DataWallet) {
        binding.coinText.text = wallet.balance.toString()
        binding.incomeText.text = formatPrice(wallet.income).toString()
        binding.wealthText.text = "我的财富值：" + wallet.wealth_exp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // Pushes the title bar down by the status bar height so it doesn't sit under the
        // transparent bar.
        binding.titleBar.setPadding(0, getStatusBarHeight(), 0, 0)
        // Fades from opaque light blue at the top to fully transparent white.
        binding.header.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xFFE3EFFF.toInt(), 0x00FFFFFF)
        )
        arrayOf(binding.walletLayout, binding.recordLayout, binding.wealthLayout).forEach {
            it.background = createRoundedDrawable(dpToPx(8), -1)
        }
        arrayOf(binding.rechargeButton, binding.withdrawButton).forEach {
            it.background = createRoundedDrawable(dpToPx(11), 0xFF51ABFF.toInt())
        }
        binding.rechargeButton.setOnClickListener {
            onRechargeClick(this, it)
        }
        binding.coinHistoryButton.setOnClickListener {
            onCoinRecordClick(this, it)
        }
        binding.incomeHistoryButton.setOnClickListener {
            onIncomeRecordClick(this, it)
        }
        binding.questionIcon.setOnClickListener {
            onWealthClick(this, it)
        }
        binding.withdrawButton.setOnClickListener {
            onWithdrawClick(this, it)
        }
        // Requests a refresh, then observes. Null emissions are skipped, so the views keep their
        // layout text until a wallet arrives.
        WalletManager.refreshWallet()
        observeWhenActivity(WalletManager.walletFlow) {
            if (it != null) {
                bindWallet(it)
            }
        }
    }

    /**
     * A horizontal row. The badge sits in a weight-1 frame, right-aligned with a 20dp margin, and
     * the label takes weight 1.2, so the icon and text meet near the centre.
     */
    private class WalletItemView(context: Context) : LinearLayout(context) {
        private val iconView = ImageView(context)
        private val labelView = TextView(context).apply {
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.mainText))
        }

        /**
         * Sets the badge drawable for the given level and the description text. It can be called
         * again on the same row.
         */
        fun bind(level: Int, desc: String) {
            iconView.background = BadgesView.wealthBadge(context, level)
            labelView.text = desc
        }

        init {
            gravity = Gravity.CENTER_VERTICAL
            addView(FrameLayout(context).apply {
                addView(iconView, FrameLayout.LayoutParams(-2, -2).apply {
                    gravity = Gravity.RIGHT
                    rightMargin = dpToPx(20)
                })
            }, LinearLayout.LayoutParams(0, -2).apply {
                weight = 1f
            })
            addView(labelView, LinearLayout.LayoutParams(0, -2).apply {
                weight = 1.2f
            })
        }
    }

    companion object {
        /**
         * Opens the withdrawal URI only when the current user has a withdraw config with enable
         * set to true. Otherwise the click does nothing.
         */
        private fun onWithdrawClick(activity: WalletActivity, v: View) {
            val withdrawConfig = UserManager.user?.withdraw_config
            if (withdrawConfig?.enable == true) {
                Router.startUri(activity, withdrawConfig.url)
            }
        }

        /**
         * Companion handlers take the activity explicitly, which is why they can reach its private
         * showWealthDialog.
         */
        private fun onWealthClick(activity: WalletActivity, v: View) {
            activity.showWealthDialog()
        }

        private fun onIncomeRecordClick(activity: WalletActivity, v: View) {
            WalletRecordActivity.start(activity, WalletRecordEnum.Income)
        }

        private fun onCoinRecordClick(activity: WalletActivity, v: View) {
            WalletRecordActivity.start(activity, WalletRecordEnum.Coin)
        }

        private fun onRechargeClick(activity: WalletActivity, v: View) {
            RechargeActivity.start(activity)
        }
    }
}
