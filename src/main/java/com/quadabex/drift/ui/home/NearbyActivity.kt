/*
 * Shows a paged list of nearby users and loads it only once a location is available. On create it
 * registers a filter launcher whose result stores the chosen gender in the view model and loads
 * the list again. If the location helper reports a fresh location, paging starts at once.
 * Otherwise startLocation fetches a location first, then starts paging, or shows a retry state if
 * that fails. Pull-to-refresh stays off until paging has been started, and rows come from an inner
 * adapter that opens the tapped user's profile.
 */
package com.quadabex.drift.ui.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.databinding.NearbyUserActivityBinding
import app.databinding.NearbyItemBinding
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.user.UserInfoActivity
import app.config.MavericksActivity
import app.config.handlePagedInit
import app.drift.notify.LocationHelper
import app.drift.ui.NearbyViewModel
import app.ext.BindingQuickAdapter
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import app.ext.launchWithErrorHandling
import app.ext.setGone
import app.ext.show
import app.widget.EmptyStateView
import app.widget.ListDividerDecoration

/**
 * 附近的人列表
 */
class NearbyActivity : MavericksActivity(R.layout.activity_nearby_user) {

    private val binding by viewBinding(NearbyUserActivityBinding::bind)

    private lateinit var chooseGenderLauncher: ActivityResultLauncher<Intent>

    private val userAdapter by lazy { UserAdapter() }
    private val statusView: EmptyStateView by lazy { EmptyStateView(this) }

    private val viewModel: NearbyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because result launchers must be registered before the activity
        // starts. The filter screen's only RESULT_OK path always returns an Intent, so data is
        // non-null here.
        chooseGenderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val gender = NearbyFilterActivity.getGenderExtra(it.data!!)
                // Genders is assigned before loadData so the reload sees the new value.
                viewModel.genders = gender
                viewModel.loadData(true)
            }
        }
        binding.titleLayout.titleText.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_filter, 0, 0, 0)
            show()
            setOnClickListener {
                // Passes the current filter so the filter screen opens with it already selected.
                chooseGenderLauncher.launch(NearbyFilterActivity.createIntent(this@NearbyActivity, viewModel.genders))
            }
        }
        binding.titleLayout.iconImage.setOnClickListener { finish() }
        binding.pageListLayout.recyclerView.adapter = userAdapter
        binding.pageListLayout.recyclerView.addItemDecoration(
            ListDividerDecoration(
                1,
                Color.parseColor("#FFF0F0F0"),
                16.dpToPx(),
                16.dpToPx()
            )
        )
        // Kept off so the user cannot pull to refresh before a location exists. Both start paths
        // turn it back on right before handlePagedInit.
        binding.pageListLayout.swipeRefresh.isEnabled = false
        title = "附近的人"

        // 已有可用定位时直接加载列表，否则先定位
        if (LocationHelper.isLocationFresh()) {
            binding.progressBar.setGone()
            binding.pageListLayout.swipeRefresh.isEnabled = true
            handlePagedInit(viewModel, userAdapter, statusView, binding.pageListLayout.swipeRefresh)
        } else {
            startLocation()
        }
    }

    /**
     * Shows the progress bar and suspends on the location fetch. On success it sets the
     * empty-state text and starts paging. On failure the second block shows a retry state, and the
     * third block hides the progress bar.
     */
    private fun startLocation() {
        launchWithErrorHandling({
            binding.progressBar.show()
            LocationHelper.suFetchLocation()
            statusView.bind("暂未发现附近的人")
            binding.pageListLayout.swipeRefresh.isEnabled = true
            handlePagedInit(viewModel, userAdapter, statusView, binding.pageListLayout.swipeRefresh)
        }, {
            // The retry button calls startLocation again, so a failed fetch can be retried any
            // number of times.
            statusView.bind("获取当前位置失败", btnText = "重新定位", click = { startLocation() })
            userAdapter.setEmptyView(statusView)
        }, {
            binding.progressBar.setGone()
        })
    }

    inner class UserAdapter : BindingQuickAdapter<User, NearbyItemBinding>(R.layout.item_nearby),
        LoadMoreModule {

        /**
         * Both badge backgrounds are set once per created holder rather than on every bind,
         * because they do not depend on the item.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return super.onCreateDefViewHolder(parent, viewType).apply {
                getView<TextView>(R.id.tv_distance).background = createRoundedDrawable(11.dpToPx(), Color.parseColor("#FFF7F8FA"))
                getView<TextView>(R.id.tv_city).background = createRoundedDrawable(11.dpToPx(), Color.parseColor("#FFF7F8FA"))
            }
        }

        override fun convertBinding(binding: NearbyItemBinding, holder: BaseViewHolder, item: User) {
            item.decorateAN(binding.avatarImage, nameView = binding.nicknameText)
            // The distance is shown as its raw toString, with no unit or rounding.
            binding.distanceText.text = item.distance.toString()
            binding.cityText.text = item.city
            binding.badgesView.buildBadges(item)
            // The listener is reset on every bind so that a recycled row opens the user it now
            // shows.
            binding.root.setOnClickListener {
                UserInfoActivity.launch(this@NearbyActivity, item)
            }
        }
    }

}
