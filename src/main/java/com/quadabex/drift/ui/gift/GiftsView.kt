/*
 * Shows a paged grid of gifts, eight per page in four columns, and either sends a tapped gift at
 * once or, in select mode, records it as the selection. On construction requestGifts fills the
 * list from the GiftStore cache or from a network fetch. populateGifts then splits the list into
 * one RecyclerView per page and hands them to the ViewPager through GiftPagerAdapter. The
 * selectedGift setter redraws every page so the highlight follows the selection. Sending goes
 * through realSend, which lets sendGiftListener veto the send or add request params before
 * GiftStore.sendGift, and reports success or failure back to the listener.
 */
package com.quadabex.drift.ui.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import api.OtherRepo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.quadabex.drift.model.Gift
import app.databinding.GiftItemBinding
import app.ext.BindingQuickAdapter
import app.ext.CoroutineLauncher.runPersisted
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import app.ext.getAppCompatActivity
import app.ext.gone
import app.ext.launchWithErrorHandling
import app.ext.loadRoundedImage
import app.ext.show
import kotlin.math.min
import store.GiftStore
import app.util2.AnalyticsEvent
import app.util2.AnalyticsReporter
import app.util2.ToastUtil.showError
import app.widget.GridSpacingDecoration

@SuppressLint("SetTextI18n")
class GiftsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val viewPager = ViewPager(context)
    /**
     * Null until requestGifts copies the store cache. populateGifts returns early while it is
     * null, and requestGifts skips fetching once it holds at least one gift.
     */
    private var gifts: List<Gift>? = null

    /**
     * Shown only after a load fails; a tap hides it, shows the spinner and calls requestGifts
     * again.
     */
    private val refreshHint = TextView(context).apply {
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.subText))
        typeface = Typeface.DEFAULT_BOLD
        text = "点击刷新"
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        gone()
    }
    private val loadingBar = ProgressBar(context).apply {
        layoutParams = LayoutParams(dpToPx(24), dpToPx(24)).apply {
            gravity = Gravity.CENTER
        }
        val d = ContextCompat.getDrawable(context, R.drawable.dialog_loading)
        d?.setBounds(0, 0, dpToPx(24), dpToPx(24))
        indeterminateDrawable = d
        gone()
    }

    init {
        // The page height of 228dp holds the two rows of 110dp items that each page has.
        addView(viewPager, LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(228)))
        addView(refreshHint)
        addView(loadingBar)
        refreshHint.setOnClickListener {
            refreshHint.gone()
            loadingBar.show()
            requestGifts()
        }
        // Loading starts as soon as the view is built, with no call needed from outside.
        requestGifts()
    }

    private fun populateGifts() {
        loadingBar.gone()
        refreshHint.gone()
        val gifts = gifts ?: return
        // Ceiling division: 17 gifts give 2 + 1 = 3 pages, and 16 give exactly 2; an empty list
        // gives 0 pages and an empty pager.
        val numPages = gifts.size / 8 + if (gifts.size % 8 == 0) 0 else 1
        val recyclerViews = ArrayList<RecyclerView>()
        for (i in 0 until numPages) {
            val adapter = GiftAdapter().apply {
                // Page i shows indices i*8 up to the smaller of (i+1)*8 and the list size, so with
                // 17 gifts the third page holds only index 16.
                setList(gifts.subList(i * 8, min((i + 1) * 8, gifts.size)))
            }
            val recyclerView = RecyclerView(context).apply {
                addItemDecoration(GridSpacingDecoration(dpToPx(8), 0))
                // Four columns with vertical scrolling turned off, so each page shows its items as
                // a fixed grid.
                layoutManager = object : GridLayoutManager(context, 4) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                this.adapter = adapter
            }
            recyclerViews.add(recyclerView)
        }
        // Each populate replaces any earlier pager adapter with a new one.
        viewPager.adapter = GiftPagerAdapter(recyclerViews)
        // In select mode the first gift is preselected, so resendSelectedGift has a target right
        // away; the setter also refreshes every page.
        if (isSelectMode) {
            selectedGift = gifts.firstOrNull()
        }
    }

    /**
     * All pages are built up front and kept in this list. instantiateItem reattaches the stored
     * RecyclerView and destroyItem only detaches it, so each page keeps its adapter, which
     * refreshGiftAdapters relies on.
     */
    inner class GiftPagerAdapter(var recyclerViews: ArrayList<RecyclerView>) : PagerAdapter() {
        override fun getCount(): Int {
            return recyclerViews.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // A page is identified by the RecyclerView itself, the object that instantiateItem
            // returns.
            return view == o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = recyclerViews[position]
            container.addView(recyclerView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            return recyclerView
        }

        override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
            container.removeView(o as RecyclerView)
        }
    }

    private inner class GiftAdapter : BindingQuickAdapter<Gift, GiftItemBinding>(
        R.layout.item_gift
    ) {
        override fun onBindingCreated(binding: GiftItemBinding) {
            binding.root.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, dpToPx(110))
        }

        override fun convertBinding(binding: GiftItemBinding, holder: BaseViewHolder, item: Gift) {
            binding.run {
                tvName.text = item.name
                imgGift.loadRoundedImage(item.thumb)
                // The highlight appears only when select mode is on and the ids match; otherwise
                // the background is set to null, which clears it on a recycled view.
                root.background = if (item.id == selectedGift?.id && isSelectMode) {
                    createRoundedDrawable(
                        dpToPx(8),
                        Color.parseColor("#FFF4F4F4")
                    )
                } else {
                    null
                }
                tvCoin.text = "${item.coin_count} 钻"

                badgeView.setBadges(item.overlay?.tops)
                // The bottom badge is hidden when the overlay is missing or its bottom image is
                // null or empty.
                if (item.overlay?.bottom.isNullOrEmpty()) {
                    imgBottomBadge.gone()
                } else {
                    imgBottomBadge.show()
                    imgBottomBadge.loadRoundedImage(item.overlay?.bottom)
                }
                root.setOnClickListener {
                    onGiftSelected(item)
                }
                // Long presses are consumed and do nothing.
                root.setOnLongClickListener {
                    true
                }
            }
        }
    }

    private fun refreshGiftAdapters() {
        // Returns if the pager has no GiftPagerAdapter yet, so setting selectedGift before the
        // first populate only stores the value.
        val pages = (viewPager.adapter as? GiftPagerAdapter)?.recyclerViews ?: return
        pages.forEach {
            (it.adapter as GiftAdapter).notifyDataSetChanged()
        }
    }

    /**
     * 赠送礼物。
     * */
    private fun realSend(gift: Gift) {
        val params = HashMap<String, Any>()
        // The send goes ahead when there is no listener or the listener returns true; only an
        // explicit false stops it. The listener gets the params map first, so entries it adds
        // reach GiftStore.sendGift.
        if (sendGiftListener?.interceptSend(gift, params) != false) {
            getAppCompatActivity().launchWithErrorHandling({
                GiftStore.sendGift(context, gift, params)
                // Analytics and onSendSuccess run only after sendGift returns without throwing.
                // Any exception goes to the error block, which shows its message and calls
                // onSendFailed.
                AnalyticsReporter.reportEvent(AnalyticsEvent.SendGift, mapOf("gift_id" to gift.id, "gift_name" to gift.name))
                sendGiftListener?.onSendSuccess(gift, params)
            }, {
                showError(it.message)
                sendGiftListener?.onSendFailed(gift, params, it)
            })
        }
    }

    /**
     * 请求礼物列表，并渲染页面。
     * */
    private fun requestGifts() {
        // Only a non-empty list stops this; a null or empty list triggers a new load.
        if (!gifts.isNullOrEmpty()) {
            return
        }
        getAppCompatActivity().launchWithErrorHandling({
            // The network is hit only when the shared GiftStore.cache is null, so later GiftsView
            // instances reuse the stored list without a request.
            if (GiftStore.cache == null) {
                loadingBar.show()
                runPersisted(400L) {
                    GiftStore.cache = OtherRepo.gifts().list
                }
            }
            gifts = GiftStore.cache
            populateGifts()
        }, {
            // On failure the spinner is hidden and the refresh hint is shown so the user can
            // retry.
            showError(it.message)
            loadingBar.gone()
            refreshHint.show()
        })
    }

    /**
     * In select mode a tap only records the gift; otherwise the gift is sent immediately.
     */
    private fun onGiftSelected(item: Gift) {
        if (isSelectMode) {
            selectedGift = item
        } else {
            realSend(item)
        }
    }


    /**
     * 发送当前选中的礼物。
     * */
    fun resendSelectedGift() {
        // Nothing is sent when no gift is selected.
        selectedGift ?: return
        realSend(selectedGift!!)
    }

    /**
     * Every assignment refreshes all pages, even when the value is the same.
     */
    var selectedGift: Gift? = null
        set(value) {
            field = value
            refreshGiftAdapters()
        }
    /**
     * Read at bind time and in populateGifts; changing it does not refresh the pages by itself.
     */
    var isSelectMode: Boolean = false

    interface SendGiftListener {

        /**
         * 拦截发送事件。
         *
         * @param gift 被选中的礼物。
         * @param params 参数。如果外部需要给发送框参数，则在该方法内进行参数配置。后续会将该参数透传给发送请求接口。
         * @return 返回true则放行，继续发送请求。否则中断请求。
         * */
        fun interceptSend(gift: Gift, params: HashMap<String, Any>): Boolean

        /**
         * 发送成功。
         *
         * @param gift 被选中的礼物。
         * @param params 发送时的参数。
         * */
        fun onSendSuccess(gift: Gift, params: Map<String, Any>)

        /**
         * 发送失败。
         *
         * @param gift 被选中的礼物。
         * @param params 发送时的参数。
         * @param error 错误信息。
         * */
        fun onSendFailed(gift: Gift, params: Map<String, Any>, error: Throwable)
    }

    /**
     * 发送礼物时的监听器。可以在赠送回调开始前将其他参数携带过去。
     * */
    var sendGiftListener: SendGiftListener? = null
}
