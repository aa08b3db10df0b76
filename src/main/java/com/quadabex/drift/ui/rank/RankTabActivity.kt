/*
 * Hosts two ranking tabs in a ViewPager, each page a RankDateFragment for one RankTabEnum, with a
 * title indicator drawn under a transparent status bar. onCreate first makes the status bar
 * transparent and then pushes the indicator down by the bar's height. After that it builds the
 * pager and attaches a navigator whose title taps change the current page. A badge image opens an
 * explanation dialog built entirely in code: a white rounded vertical panel holding a bold heading
 * and a description for each of the two rankings.
 */
package com.quadabex.drift.ui.rank

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.config.BaseActivity
import app.databinding.RankTabBinding
import app.ext.UiUtils
import app.ext.bindViewPager
import app.ext.getStatusBarHeight
import app.ext.setLightStatusBar
import app.ext.setTransparentStatusBar
import rank.RankTabEnum
import app.widget.TabTitleNavigator

class RankTabActivity : BaseActivity(R.layout.activity_rank_tab) {
    private val binding by viewBinding(RankTabBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        window.setLightStatusBar(true)

        // With a transparent status bar the layout draws under it, and a top margin equal to the
        // bar's height keeps the indicator tabs below it.
        binding.magicIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = getStatusBarHeight()
        }

        // This order sets both the page positions and the titles, so position 0 is Charm and
        // position 1 is Consume.
        val tabs = arrayOf<RankTabEnum>(RankTabEnum.Charm, RankTabEnum.Consume)
        binding.tabPager.pageMargin = UiUtils.dpToPx(2)
        // 1: only the current fragment is resumed
        binding.tabPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getItem(position: Int): Fragment {
                // A fragment is created here only when the pager needs one for a position;
                // FragmentPagerAdapter reuses fragments it has already added to the manager.
                return RankDateFragment.newInstance(tabs[position])
            }
            override fun getCount(): Int {
                return tabs.size
            }
        }

        binding.tabPager.bindViewPager(binding.magicIndicator)

        val navigator = TabTitleNavigator(
            this,
            ArrayList(tabs.map { it.label() }),
            selectTextScale = 1.0f,
            defaultTextColor = Color.parseColor("#eeffffff"),
            selectTextColor = Color.WHITE,
            indicatorWidth = UiUtils.dpToPx(16),
            indicatorHeight = UiUtils.dpToPx(4),
            indicatorColor = Color.WHITE,
            onChange = { value -> binding.tabPager.currentItem = value })
        navigator.isAdjustMode = true
        binding.magicIndicator.navigator = navigator

        // onRankInfoClick takes a View so that its method reference matches the click listener's
        // signature.
        binding.badgeImage.setOnClickListener(::onRankInfoClick)
    }

    private fun onRankInfoClick(view:View){
        showRankDialog()
    }

    private fun showRankDialog(){
        // The panel supplies the dialog's whole look: 8dp rounded white corners and 18dp padding
        // on every side, with its children centred horizontally.
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity= Gravity.CENTER_HORIZONTAL

            background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(8), Color.WHITE)
            val padding = UiUtils.dpToPx(18)
            setPadding(padding,padding,padding,padding)
        }
        container.addView(TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textSize = 16f

            paint.isFakeBoldText = true

            setTextColor(ContextCompat.getColor(context, R.color.mainText))
            text = "魅力榜"
        })
        container.addView(TextView(this).apply {
            // A 16dp gap separates each description from its heading, while the second heading
            // below gets 18dp to mark a new section.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = UiUtils.dpToPx(16)
            }
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.mainText))
            text = "魅力榜是根据魅力值进行排名，榜单只显示前50名魅力值是收到的礼物所对应的钻石数（1魅力值=1钻石）"
        })

        container.addView(TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = UiUtils.dpToPx(18)
            }
            textSize = 16f
            paint.isFakeBoldText = true
            setTextColor(ContextCompat.getColor(context, R.color.mainText))
            text = "富豪榜"
        })

        container.addView(TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = UiUtils.dpToPx(16)
            }
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.mainText))
            text = "富豪榜是根据财富值进行排名，榜单只显示前50名财富值是送出的礼物所对应的钻石数（1财富值=1钻石）"
        })

        // The dialog sets no buttons, so it closes through AlertDialog's default cancel behaviour.
        AlertDialog.Builder(this, R.style.CommonDialogStyle)
            .setView(container)
            .show()
    }
}
