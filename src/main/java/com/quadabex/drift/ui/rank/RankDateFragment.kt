/*
 * Shows one ranking tab split into four date-range pages in a ViewPager2, with a tab-title
 * indicator above it. The tab comes from the fragment arguments, written by newInstance and read
 * back in onViewCreated, so the fragment has to be created through newInstance. Each page is a
 * RankFragment built from the tab value and the date value at its position. The same tabs array
 * also supplies the titles, so page order and title order always match.
 */
package com.quadabex.drift.ui.rank

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.mlh.slplp.R
import app.config.LazyLoadFragment
import app.ext.UiUtils
import app.ext.bindViewPager2
import app.ext.getScreenWidth
import net.lucode.hackware.magicindicator.MagicIndicator
import rank.RankArgs
import rank.RankDateEnum
import rank.RankTabEnum
import app.widget.TabTitleNavigator

class RankDateFragment : LazyLoadFragment(R.layout.fragment_rank_date) {
    companion object {
        fun newInstance(tab: RankTabEnum): RankDateFragment {
            return RankDateFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("tab", tab)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were set, and the cast fails if "tab" holds
        // another type.
        val tab = requireArguments().getSerializable("tab") as RankTabEnum
        val tabs = arrayOf<RankDateEnum>(RankDateEnum.Day, RankDateEnum.Week, RankDateEnum.Month, RankDateEnum.Total)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager2)
        val indicator = view.findViewById<MagicIndicator>(R.id.indicator)

        viewPager.setPageTransformer(MarginPageTransformer(UiUtils.dpToPx(2)))
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabs.size
            }
            override fun createFragment(position: Int): Fragment {
                // The position picks the date range, for example position 1 gives
                // RankDateEnum.Week paired with this fragment's tab.
                return RankFragment.newInstance(RankArgs(tab = tab.value(),tabs[position].value()))
            }
        }
        viewPager.bindViewPager2(indicator)


        indicator.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(15), Color.parseColor("#4FFFFFFF"))
        // Each title slot is the screen width minus 40dp split four ways; with a 1080px screen and
        // 40dp equal to 120px, that is (1080 - 120) / 4 = 240px. Tapping a title sets the pager's
        // current item through onChange.
        val navigator = TabTitleNavigator(
            requireContext(),
            ArrayList(tabs.map { it.label() }),
            selectTextScale = 1.0f,
            defaultTextColor = Color.parseColor("#eeffffff"),
            selectTextColor = Color.parseColor("#FFB1B7F9"),
            indicatorWidth = (requireContext().getScreenWidth() - UiUtils.dpToPx(40)) / 4,
            indicatorHeight = UiUtils.dpToPx(30),
            indicatorColor = Color.WHITE,
            onChange = { value -> viewPager.currentItem = value })
        navigator.isAdjustMode = true
        indicator.navigator = navigator
    }
}
