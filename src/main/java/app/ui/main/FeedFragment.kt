/*
 * Builds the feed screen: a ViewPager with two list pages, Follow at index 0 and Recommend at
 * index 1, under a tab indicator. The indicator's tab clicks set the pager's page, and
 * ViewPagerHelper.bind moves the indicator when the user swipes, so the two stay in step. The
 * Recommend page opens first, and toRecommend returns to it from outside.
 */
package app.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import app.config.LazyLoadFragment
import app.databinding.FeedFragmentBinding
import app.ext.getStatusBarHeight
import app.widget.TabTitleNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.quadabex.drift.ui.post.CreatePostActivity
import com.quadabex.drift.ui.rank.RankTabActivity
import net.lucode.hackware.magicindicator.ViewPagerHelper

class FeedFragment : LazyLoadFragment(R.layout.fragment_feed) {

    /**
     * Binds through requireView(), so it can only be read while the fragment has a view.
     */
    private val binding by viewBinding(FeedBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 状态栏适配
        binding.root.setPadding(0, requireContext().getStatusBarHeight(), 0, 0)

        // 配置 MagicIndicator
        binding.indicator.run {
            // Tab titles are in the same order as the pages array, so a tab's index is also its
            // pager position.
            navigator = TabTitleNavigator(
                requireContext(),
                arrayListOf("关注", "推荐"),
                1
            ) { index ->
                binding.pager.setCurrentItem(index)
            }
        }

        // 启动入口
        binding.createPostButton.setOnClickListener {
            startActivity(Intent(requireContext(), CreatePostActivity::class.java))
        }
        binding.rankButton.setOnClickListener {
            startActivity(Intent(requireContext(), RankTabActivity::class.java))
        }

        // 适配器
        binding.pager.adapter = FeedPagerAdapter(
            childFragmentManager,
            arrayOf(
                FeedListFragment.create(FeedType.Follow),
                FeedListFragment.create(FeedType.Recommend)
            )
        )

        // 绑定 ViewPager 和 MagicIndicator
        ViewPagerHelper.bind(binding.indicator, binding.pager)

        // 默认展示推荐页
        binding.pager.setCurrentItem(1)
    }

    /**
     * launchWhenCreated on the view's lifecycle scope waits until that lifecycle is at least
     * CREATED and drops the switch if the view is destroyed first. viewLifecycleOwner throws if
     * the fragment has no view.
     */
    fun toRecommend() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            binding.pager.currentItem = 1
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is RESUMED; other pages
     * stop at STARTED.
     */
    private class FeedPagerAdapter(
        fragmentManager: FragmentManager,
        private val pages: Array<FeedListFragment>,
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = pages.size

        /**
         * Position runs from 0 up to getCount() - 1, so it indexes the pages array directly.
         */
        override fun getItem(position: Int): Fragment = pages[position]
    }

    private class FeedBindingFactory : (Fragment) -> FeedFragmentBinding {
        override fun invoke(fragment: Fragment): FeedFragmentBinding {
            return FeedFragmentBinding.bind(fragment.requireView())
        }
    }
}
