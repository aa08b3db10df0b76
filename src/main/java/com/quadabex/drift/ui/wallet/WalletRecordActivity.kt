/*
 * Shows coin and income records as two fragment pages in a ViewPager2 under a two-tab indicator.
 * start() passes the page type as the "extra_type" extra, and onCreate jumps to the income page
 * when that type is given.
 */
package com.quadabex.drift.ui.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.databinding.WalletRecordBinding
import app.ext.bindViewPager2
import app.widget.TabTitleNavigator

class WalletRecordActivity : BaseActivity(R.layout.activity_wallet_record) {
    private val binding by viewBinding(WalletRecordBinding::bind)
    /**
     * Created once for each activity instance. Position 0 is Coin and position 1 is Income, which
     * must match the tab title order.
     */
    val fragments = arrayListOf(
        WalletRecordFragment.newInstance(WalletRecordEnum.Coin),
        WalletRecordFragment.newInstance(WalletRecordEnum.Income)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.pager.bindViewPager2(binding.indicator)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // Returns the prebuilt instances rather than creating new ones.
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }
        // Tapping a tab moves the pager to the same position.
        binding.indicator.setNavigator(TabTitleNavigator(
            this,
            arrayListOf("钻石记录", "收入记录"),
            selectTextScale = 1f,
            initialIndex = 0,
        ) { position ->
            binding.pager.setCurrentItem(position)
        }.apply {
            setAdjustMode(true)
        })
        // start() always puts this extra, and the cast depends on it being a WalletRecordEnum.
        val type = intent.getSerializableExtra("extra_type") as WalletRecordEnum
        if (type == WalletRecordEnum.Income) {
            // false skips the scroll animation, so the screen opens directly on the income page.
            binding.pager.setCurrentItem(1, false)
        }
    }

    companion object {
        fun start(context: Context, walletRecordEnum: WalletRecordEnum) {
            val intent = Intent(context, WalletRecordActivity::class.java)
            intent.putExtra("extra_type", walletRecordEnum)
            context.startActivity(intent)
        }
    }
}
