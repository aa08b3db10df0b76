/*
 * Recharge screen that lists coin products from WalletManager's cache, fetching them only when the
 * cache is empty. It lets the user pick one product and one of two payment channels, then starts a
 * WeChat or Alipay payment for that product. The chosen product and channel live in
 * selectedProduct and paymentMethod. selectProduct and selectPaymentMethod change them and redraw
 * the grid and the button icons. Alipay success is read from the payV2 result right away, while
 * the WeChat path ends in an EventBus event, so the activity registers in onCreate and unregisters
 * in onDestroy; both paths finish through finishWithSuccess.
 */
package com.quadabex.drift.ui.wallet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.quadabex.drift.model.DataProduct

import app.config.AppConst
import app.config.BaseActivity
import app.config.initiallyLoadWithProgress
import app.config.withProgress
import app.databinding.RechargeBinding
import app.drift.notify.WalletManager
import app.ext.UiUtils.createGradientDrawable
import app.ext.UiUtils.createRoundedDrawable
import app.ext.UiUtils.createStrokedDrawable
import app.ext.UiUtils.dpToPx
import app.ext.UiUtils.formatPrice
import app.ext.getDrawableCompat
import app.ext.observeWhenActivity
import app.ext.setClickableSpan
import app.ext.setSpanOnText
import app.util2.AnalyticsEvent
import app.util2.AnalyticsReporter
import app.util2.ToastUtil.showError
import app.util2.ToastUtil.showInfo
import api.OtherRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class RechargeActivity : BaseActivity(R.layout.activity_recharge) {
    /**
     * The binding is built by BindingRootFinder, which binds RechargeBinding to the activity's
     * root view when binding is first read.
     */
    private val bindingDelegate: ViewBindingProperty<RechargeActivity, RechargeBinding> =
        viewBinding(
            emptyVbCallback(), BindingRootFinder()
        )
    private val binding by bindingDelegate


    private fun onWechatClicked(view: View?) {
        selectPaymentMethod("wechat")
    }

    private fun onAlipayClicked(view: View?) {
        selectPaymentMethod("alipay")
    }

    /**
     * A product must be chosen first. Any paymentMethod other than "wechat", including the initial
     * empty string, goes to Alipay. In practice onCreate clicks the WeChat button, so a method is
     * always set before the user can press pay.
     */
    private fun onPayClicked(view: View?) {
        if (selectedProduct == null) {
            showError("请选择充值金额")
            return
        }
        if (paymentMethod == "wechat") payWx() else payAli()
    }

    /**
     * Creates the Alipay order for the selected product, then runs the blocking payV2 call on
     * Dispatchers.IO so the main thread stays free. Only a resultStatus of "9000" reports
     * analytics and finishes the screen. Any other status is left unhandled here, and the screen
     * stays open.
     */
    private fun payAli() {
        withProgress({
            val url = OtherRepo.createAliPay(selectedProduct!!.id).url
            val alipay = PayTask(this@RechargeActivity)
            val result = withContext(Dispatchers.IO) { alipay.payV2(url, true) }
            if (result["resultStatus"] == "9000") {
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent.Coin,
                    mapOf(
                        "product_id" to selectedProduct!!.id,
                        "product_name" to selectedProduct!!.name,
                        "client" to "支付宝支付"
                    )
                )
                finishWithSuccess()
            }
        })
    }

    /**
     * Creates a WeChat order, stores its app id in AppConst.tempString, registers that id with a
     * new IWXAPI and sends the pay request. The product id and name go into extData as JSON;
     * wxPaySuccess later reads the same "id" and "name" keys back for analytics. This method never
     * finishes the activity itself.
     */
    private fun payWx() {
        withProgress({
            val payRequest = OtherRepo.createWXPay(selectedProduct!!.id).url
            val iwxapi: IWXAPI =
                WXAPIFactory.createWXAPI(this@RechargeActivity, null)
            AppConst.tempString = payRequest.appid
            iwxapi.registerApp(payRequest.appid)
            val req = payRequest.createPayReq()
            val extraData = JSONObject()
            extraData.put("id", selectedProduct!!.id)
            extraData.put("name", selectedProduct!!.name)
            req.extData = extraData.toString()
            iwxapi.sendReq(req)
        })
    }

    /**
     * Shared ending for both channels: asks WalletManager to refresh the wallet, closes the
     * activity, then shows an info toast.
     */
    private fun finishWithSuccess() {
        WalletManager.refreshWallet(1500L)
        finish()
        showInfo("充值成功")
    }

    /**
     * Rows read selectedProduct and call selectProduct, so the adapter and the selection fields
     * must stay in step.
     */
    private val adapter = ProductAdapter()


    /**
     * Holds "wechat" or "alipay" once selectPaymentMethod has run, and is empty before that.
     */
    private var paymentMethod: String = ""
    /**
     * Attaches the adapter and preselects the first cached product whose selected flag is true, or
     * else the first product. Only then does it fill the list. A null or empty cache leads to a
     * null selection.
     */
    private fun loadProducts() {
        binding.gridView.adapter = adapter
        selectProduct(
            WalletManager.cachedProducts?.firstOrNull { it.selected ?: false }
                ?: WalletManager.cachedProducts?.firstOrNull()
        )
        adapter.setList(WalletManager.cachedProducts)
    }

    private var selectedProduct: DataProduct? = null
    /**
     * notifyDataSetChanged redraws every row so that convert can clear the old highlight as well
     * as set the new one. The button label embeds the formatted price of the new choice.
     */
    private fun selectProduct(value: DataProduct?) {
        selectedProduct = value
        binding.rechargeButton.text = "确认支付${value?.price?.let { formatPrice(it) }}元"
        adapter.notifyDataSetChanged()
    }

    /**
     * Unchecked marker, a 20dp outlined circle. Bounds must be set by hand because
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the drawable's
     * current bounds.
     */
    private val strokeDrawable: GradientDrawable by lazy {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setStroke(
            dpToPx(1),
            -0x484849
        )
        drawable.setBounds(
            0,
            0,
            dpToPx(20),
            dpToPx(20)
        )
        drawable
    }

    /**
     * Uses the same 20dp bounds as strokeDrawable, so swapping checked and unchecked states does
     * not shift the button text.
     */
    private val checkedIcon: Drawable by lazy {
        val drawable = getDrawableCompat(R.mipmap.ic_checked)
        drawable.setBounds(
            0,
            0,
            dpToPx(20),
            dpToPx(20)
        )
        drawable
    }

    /**
     * Left-side channel icons use 22dp bounds, which setCompoundDrawables needs for the same
     * reason as strokeDrawable.
     */
    private val wechatIcon: Drawable by lazy {
        val drawable = getDrawableCompat(R.mipmap.ic_pay_wx)
        drawable.setBounds(
            0,
            0,
            dpToPx(22),
            dpToPx(22)
        )
        drawable
    }
    private val alipayIcon: Drawable by lazy {
        val drawable = getDrawableCompat(R.mipmap.ic_pay_ali)
        drawable.setBounds(
            0,
            0,
            dpToPx(22),
            dpToPx(22)
        )
        drawable
    }

    /**
     * Each button keeps its channel icon on the left. It shows checkedIcon on the right only when
     * value matches its channel, so "wechat" or "alipay" checks exactly one button and any other
     * string checks neither.
     */
    private fun selectPaymentMethod(value: String) {
        paymentMethod = value
        binding.wxButton.setCompoundDrawables(
            wechatIcon, null,
            if (value == "wechat") checkedIcon else strokeDrawable, null
        )
        binding.aliButton.setCompoundDrawables(
            alipayIcon, null,
            if (value == "alipay") checkedIcon else strokeDrawable, null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.balanceLayout.background = createRoundedDrawable(
            dpToPx(8), -0x80706
        )

        // needCoins comes from start. A value of 0 means a plain recharge; any other value
        // switches the title and the balance text to shortfall mode.
        val needCoins = intent.getIntExtra("needCoins", 0)
        title = if (needCoins == 0) "充值" else "当前钻石不足"
        EventBus.getDefault().register(this)
        // Products are requested only when the shared cache is null or empty. The result is
        // written back to WalletManager, so later visits skip the request.
        if (WalletManager.cachedProducts.isNullOrEmpty()) {
            initiallyLoadWithProgress({
                WalletManager.cachedProducts =
                    OtherRepo.getCoinProducts().list
                loadProducts()
            })
        } else {
            loadProducts()
        }

        observeWhenActivity(
            WalletManager.walletFlow
        ) { data ->
            val balance = data?.balance ?: 0
            if (needCoins == 0) {
                binding.countText.text = balance.toString()
            } else {
                // For example, balance 30 and needCoins 100 gives "30（还差70钻）". Both spans start at
                // index 2, the length of "30", so only the bracketed part gets the sub-text colour
                // and the 14dp size.
                val text = SpannableString("${balance}（还差${needCoins - balance}钻）")
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@RechargeActivity, R.color.subText)),
                    balance.toString().length, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    AbsoluteSizeSpan(dpToPx(14)),
                    balance.toString().length, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.countText.text = text
            }
        }
        binding.aliButton.setOnClickListener { onAlipayClicked(it) }
        binding.wxButton.setOnClickListener { onWechatClicked(it) }
        binding.rechargeButton.setOnClickListener { onPayClicked(it) }
        binding.bottomLayout.background =
            createGradientDrawable(0, intArrayOf(0x00ffffff, -0x1)).apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }

        // This must come after the click listeners are set, because it relies on onWechatClicked
        // to make WeChat the default channel and draw both buttons' icons.
        binding.wxButton.performClick()


        //富文本
        binding.tipText.movementMethod = LinkMovementMethod.getInstance()
        val tipString = SpannableString(getString(R.string.recharge_tip))
        // The colour and the click handler both target the same "钻石记录" substring. The click only
        // fires because tipText uses LinkMovementMethod, and it opens WalletRecordActivity for
        // Coin records.
        tipString.setSpanOnText(
            "钻石记录",
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.mainColor))
        )
        tipString.setClickableSpan("钻石记录") {
            WalletRecordActivity.start(this, WalletRecordEnum.Coin)
        }
        binding.tipText.text = tipString
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles the ExtraData event that follows the WeChat flow. If extraData is present, it is
     * parsed as the JSON built in payWx for analytics. finishWithSuccess runs whether or not
     * extraData is null.
     */
    @Subscribe
    fun wxPaySuccess(onWXPaySuccess: app.feed.events.ExtraData) {
        onWXPaySuccess.extraData?.let {
            val data = JSONObject(it)
            AnalyticsReporter.reportEvent(
                AnalyticsEvent.Coin,
                mapOf(
                    "product_id" to data.optString("id"),
                    "product_name" to data.optString("name"),
                    "client" to "微信"
                )
            )
        }
        finishWithSuccess()
    }

    /**
     * Rows are built in code by onCreateDefViewHolder, not from a layout. Each row is a
     * ProductItemView that matches the parent width, is 98dp tall and has 8dp margins on all
     * sides.
     */
    private inner class ProductAdapter :
        BaseQuickAdapter<DataProduct, BaseViewHolder>(0) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val cell = ProductItemView(this@RechargeActivity)
            cell.layoutParams =
                RecyclerView.LayoutParams(-1, dpToPx(98))
                    .also {
                        it.topMargin = dpToPx(8)
                        it.leftMargin = dpToPx(8)
                        it.rightMargin = dpToPx(8)
                        it.bottomMargin = dpToPx(8)
                    }
            return BaseViewHolder(cell)
        }

        /**
         * Selection is decided with ==, so a product equal to selectedProduct counts as selected.
         * A missing coin_count shows as 0. The click listener is reset on every bind, so it always
         * captures the item now bound.
         */
        override fun convert(holder: BaseViewHolder, item: DataProduct) {
            val cell = holder.itemView as ProductItemView
            cell.setData(item.coin_count ?: 0, item.price)
            cell.isSelected = item == selectedProduct
            cell.setOnClickListener { selectProduct(item) }
        }
    }

    private inner class ProductItemView(context: Context) :
        LinearLayout(context) {


        fun setData(coin: Int, price: Int) {
            countText.text = coin.toString()
            // The price is in hundredths, so 1990 shows as "￥19.90".
            priceText.text = "￥${formatPrice(price)}"
        }

        /**
         * When selected, all three texts share one colour and the border uses AppConst.mainColor.
         * When not selected, the count gets the main text colour, the label and price get the
         * sub-text colour, and the border switches to a different fixed colour.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            val color: Int
            if (selected) {
                color = Color.parseColor("#FF51ABFF")
                for (it in listOf(countText, nameText, priceText)) {
                    it.setTextColor(color)
                }
                background = createStrokedDrawable(
                    dpToPx(8),
                    AppConst.mainColor,
                    1, 0
                )
            } else {
                countText.setTextColor(ContextCompat.getColor(context, R.color.mainText))
                for (it in listOf(nameText, priceText)) {
                    it.setTextColor(ContextCompat.getColor(context, R.color.subText))
                }
                background = createStrokedDrawable(
                    dpToPx(8),
                    -0x1a1915,
                    1, 0
                )
            }
        }

        /**
         * The coin count auto-sizes uniformly between 16 and 24 dip in 2-dip steps to fit the
         * 30dp-high slot. The 5dp side padding narrows the width it fits into.
         */
        private val countText = AppCompatTextView(context).apply {
            includeFontPadding = false
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            setPadding(dpToPx(5), 0, dpToPx(5), 0)
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, 16, 24, 2,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
        private val nameText = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.subText))
            includeFontPadding = false
            text = "钻石"
        }
        private val priceText = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            includeFontPadding = false
            typeface = Typeface.DEFAULT_BOLD
        }

        /**
         * Stacks the count, the fixed label and the price vertically and centred. -1 is
         * MATCH_PARENT and -2 is WRAP_CONTENT.
         */
        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            addView(
                countText,
                LayoutParams(-1, dpToPx(30))
            )
            addView(
                nameText,
                LayoutParams(-2, -2).apply {
                    topMargin = dpToPx(5)
                })
            addView(
                priceText,
                LayoutParams(-2, -2).apply {
                    topMargin = dpToPx(12)
                })
        }
    }


    companion object Companion {
        /**
         * needCoins defaults to 0, which onCreate treats as a plain recharge rather than a
         * shortfall.
         */
        fun start(
            context: Context,
            needCoins: Int = 0
        ) {
            context.startActivity(
                Intent(context, RechargeActivity::class.java).apply {
                    putExtra("needCoins", needCoins)
                }
            )
        }
    }

}
