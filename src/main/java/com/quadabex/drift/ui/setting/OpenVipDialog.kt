/*
 * Shows a non-cancelable dialog that sells a VIP membership and takes payment through WeChat or
 * Alipay. A pager of privilege descriptions advances itself every four seconds while the dialog is
 * resumed, and the logo changes to match the current page. Once the background panel has been laid
 * out, a row of product cards is loaded and one is pre-selected. The two pay buttons read that
 * selected product. Success comes back either from the Alipay result directly or as an EventBus
 * event for WeChat, and both paths go through onVipActivated, which refreshes user info and closes
 * the dialog.
 */
package com.quadabex.drift.ui.setting

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.config.AppConst
import app.config.initiallyLoadWithProgress
import app.config.withProgress
import app.databinding.OpenVipDialogBinding
import app.databinding.ProductItemBinding
import app.drift.notify.UserManager
import app.drift.notify.WalletManager
import app.ext.UiUtils.createRoundedDrawable
import app.ext.UiUtils.createStrokedDrawable
import app.ext.UiUtils.dpToPx
import app.ext.UiUtils.dpToPxFloat
import app.ext.UiUtils.formatPrice
import app.ext.awaitLayout
import app.ext.getColorCompat
import app.ext.getMipmapResourceId
import app.ext.launchInFragment
import app.ext.setClickableSpan
import app.ext.gone
import app.ext.setSpanOnText
import app.ext.setVisible
import app.ext.visible
import app.feed.events.ExtraData
import app.util2.AnalyticsEvent
import app.util2.AnalyticsReporter
import app.util2.LogUtil
import app.util2.ToastUtil

import api.OtherRepo

import com.alipay.sdk.app.PayTask
import com.mlh.slplp.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.quadabex.drift.model.DataProduct
import com.quadabex.drift.ui.WebActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class OpenVipDialog : DialogFragment() {

    companion object {
        /**
         * priId is -1 when no privilege is requested, which makes the pager open on its first
         * page. productId, if given, overrides the product that is pre-selected by default.
         */
        fun show(fragmentManager: FragmentManager, priId: Int = -1, productId: String? = null) {
            val dialog = OpenVipDialog()
            val bundle = Bundle()
            bundle.putInt("priId", priId)
            bundle.putString("product_id", productId)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "open_vip")
        }
    }

    private lateinit var binding: OpenVipDialogBinding
    private val privileges = DataPrivilege.getPresets()

    /**
     * Read from the arguments in onCreate. The page is picked from it in onViewCreated.
     */
    private var priId = -1

    /**
     * Set only through selectProduct. It stays null until the products load or when no product
     * matches, and pay refuses to run while it is null.
     */
    private var selectedProduct: DataProduct? = null

    override fun getTheme(): Int {
        return R.style.CommonDialogStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        priId = requireArguments().getInt("priId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps do not dismiss the dialog, so it closes only through the
        // close button or a successful payment.
        isCancelable = false
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_open_vip, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in onViewCreated, so the wxPaySuccess subscription lasts only
        // as long as the view does.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        binding.tipText.text = SpannableString("开通会员即表示同意《会员服务协议》").apply {
            setClickableSpan("《会员服务协议》") {
                WebActivity.start(requireActivity(), "http://www.app.example/vip_privacy.html")
            }
            setSpanOnText("《会员服务协议》", ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mainColor)))
        }
        // Without LinkMovementMethod, the clickable span set above never receives taps.
        binding.tipText.movementMethod = LinkMovementMethod.getInstance()

        // viewPager背景
        binding.viewpager.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xFFFDDFB1.toInt(),0x00FFFFFF)
        ).apply {
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners are rounded.
            cornerRadii = floatArrayOf(dpToPxFloat(8f), dpToPxFloat(8f), dpToPxFloat(8f), dpToPxFloat(8f), 0f,0f,0f,0f)
        }

        // 功能看板背景
        binding.backgroundView.background = createRoundedDrawable(dpToPx(8), Color.WHITE)

        binding.closeImage.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 功能介绍
        binding.pagerIndicator.setViewPager(binding.viewpager)
        // Each page is a plain TextView that also serves as the page key. isViewFromObject
        // therefore compares by identity, and destroyItem can remove the object directly.
        binding.viewpager.adapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getCount(): Int {
                return privileges.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val data = privileges[position]
                val tv = TextView(context)
                tv.setTextColor(tv.context.getColorCompat(R.color.subText))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tv.setLineSpacing(dpToPxFloat(6f), 1f)
                tv.gravity = Gravity.CENTER
                val text = data.title + "\n" + data.desc
                val spannable = SpannableString(text).apply {
                    // The three spans cover only the title, from index 0 to title.length. The
                    // description after the line break keeps the 12dp subText style set on the
                    // view.
                    setSpan(StyleSpan(Typeface.BOLD), 0, data.title.length, 17)
                    setSpan(AbsoluteSizeSpan(dpToPx(16)), 0, data.title.length, 17)
                    setSpan(
                        ForegroundColorSpan(requireContext().getColorCompat(R.color.mainText)),
                        0,
                        data.title.length,
                        17
                    )
                }
                tv.text = spannable

                container.addView(tv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                return tv
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }
        }

        // 切换时改变icon
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateVipIcon(position)
            }
        })

        // 自动滚动
        launchInFragment(block = {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 自动播放下一个权限介绍
                LogUtil.logDebug("openVipDialog", "playNext")
                // repeatOnLifecycle cancels this loop when the dialog leaves RESUMED and restarts
                // it on the next resume, so each resume waits a full four seconds before the first
                // advance.
                delay(4000)
                while (true) {
                    // The modulo wraps the last page back to the first. With 4 privileges, page 3
                    // goes to (3+1)%4 = 0.
                    val nextItem = (binding.viewpager.currentItem + 1) % privileges.size
                    binding.viewpager.setCurrentItem(nextItem, true)

                    // 自动播放下一个
                    LogUtil.logDebug("openVipDialog", "playNext")
                    delay(4000)
                }
            }
        })

        // Any priId of -1 or below opens page 0. Otherwise the pager opens on the first privilege
        // whose id equals priId.
        binding.viewpager.currentItem = if (priId <= -1) 0 else { privileges.indexOfFirst { it.id == priId } }
        // Setting currentItem before any page change does not reliably fire onPageSelected, so the
        // icon is set explicitly here.
        updateVipIcon(binding.viewpager.currentItem)

        binding.jumpButton.background = createRoundedDrawable(dpToPx(24), 0xFFEAFFD3.toInt())
        binding.confirmButton.background = createRoundedDrawable(dpToPx(24), 0xFFE1F5FF.toInt())

        // The confirm button starts the Alipay flow, and the jump button starts the WeChat flow.
        binding.confirmButton.setOnClickListener { pay("alipay") }
        binding.jumpButton.setOnClickListener { pay("wechat") }

        initiallyLoadWithProgress {
            // Waits for layout so the width below is not 0.
            binding.backgroundView.awaitLayout()
            // Three 84dp cards share the width with four equal gaps, and no gap is smaller than
            // 12dp. For example, with a width of 1080, dpToPx(84) = 252 and dpToPx(12) = 36, the
            // gap is max((1080-756)/4, 36) = 81.
            val gap = max((binding.backgroundView.width - dpToPx(84) * 3) / 4, dpToPx(12))
            val products = WalletManager.suGetVIPProducts()
            products.forEach {
                binding.tipLayout.addView(
                    ProductItemView(requireContext()).apply { bindProduct(it) },
                    LinearLayout.LayoutParams(dpToPx(84), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        leftMargin = gap
                    }
                )
            }
            val productId = requireArguments().getString("product_id")
            // An explicit product_id wins. If none was given, the first product flagged selected
            // is used. If nothing matches, null is selected, which leaves every card unselected.
            selectProduct(if (productId != null) products.firstOrNull { it.id == productId } else products.firstOrNull { it.selected == true })
        }
    }

    @Subscribe
    fun wxPaySuccess(onWXPaySuccess: ExtraData) {
        onWXPaySuccess.extraData?.let {
            JSONObject(it).let { data ->
                AnalyticsReporter.reportEvent(AnalyticsEvent.Vip, mapOf(
                    "product_id" to data.optString("id"),
                    "product_name" to data.optString("name"),
                    "client" to "微信"
                ))
            }
        }
        onVipActivated()
    }

    private fun onVipActivated() {
        // Refreshes the user's info so the new membership is picked up, then confirms with a toast
        // and closes the dialog.
        UserManager.syncMyInfo(1000L)
        ToastUtil.showInfo("会员已开通")
        // The state-loss variant lets this run from a coroutine or event callback after the state
        // may already be saved.
        dismissAllowingStateLoss()
    }

    private fun pay(type: String) {
        val product = selectedProduct
        if (product == null) {
            ToastUtil.showError("请先选择购买产品")
            return
        }
        if (type == "wechat") {
            // 微信支付流程
            withProgress {
                // The server-created order supplies the app id and the pay request. The app id is
                // registered with the WeChat API and also kept in AppConst.tempString.
                val wxData = OtherRepo.createWXPay(product.id)
                WXAPIFactory.createWXAPI(requireContext(), null).let {
                    AppConst.tempString = wxData.url.appid
                    it.registerApp(wxData.url.appid)
                    val req = wxData.url.createPayReq()
                    // The product id and name travel with the request so that wxPaySuccess can
                    // report them later.
                    req.extData = JSONObject().apply {
                        put("id", product.id)
                        put("name", product.name)
                    }.toString()
                    // The result is not handled here. WeChat success arrives later through
                    // wxPaySuccess.
                    it.sendReq(req)
                }
            }
        } else {
            // 支付宝支付流程
            withProgress {
                val wxData = OtherRepo.createAliPay(product.id)
                val aliPay = PayTask(requireActivity())
                // payV2 runs on the IO dispatcher so it does not block the main thread while the
                // Alipay screen is open.
                val result = withContext(Dispatchers.IO) { aliPay.payV2(wxData.url, true) }
                // "9000" reports the purchase and activates the VIP. "6001" shows a cancelled
                // toast. Any other status ends silently.
                when (result["resultStatus"]) {
                    "9000" -> {
                        AnalyticsReporter.reportEvent(AnalyticsEvent.Vip, mapOf(
                            "product_id" to product.id,
                            "product_name" to product.name,
                            "client" to "支付宝"
                        ))
                        onVipActivated()
                    }
                    "6001" -> {
                        ToastUtil.showInfo("支付已取消")
                    }
                }
            }
        }
    }

    private fun updateVipIcon(position: Int) {
        // The icon is looked up by a name built from the privilege id, so id 3 maps to the mipmap
        // named vip_pri_3.
        binding.logoImage.setImageResource(requireContext().getMipmapResourceId("vip_pri_${privileges[position].id}"))
    }

    private fun selectProduct(value: DataProduct?) {
        selectedProduct = value
        // Marks as selected only the card whose tag equals value. Passing null clears all of them,
        // because every card's tag is a product.
        for (index in 0 until binding.tipLayout.childCount) {
            val child = binding.tipLayout.getChildAt(index)
            child.isSelected = child.tag == value
        }
    }

    // 单个产品展示
    private inner class ProductItemView(context: Context): FrameLayout(context) {

        /**
         * Inflated with attachToRoot true, so the item layout becomes this FrameLayout's child.
         */
        private val innerBinding: ProductItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_product, this, true)

        init {
            // 优惠标签背景
            innerBinding.titleText.background = createRoundedDrawable(dpToPx(7), 0xFFFFBB5C.toInt())
            innerBinding.root.setOnClickListener {
                // The click casts tag, so bindProduct must run before the card can be tapped.
                selectProduct(tag as DataProduct)
            }
        }

        fun bindProduct(product: DataProduct) {
            // The tag holds the product and is what selectProduct compares against.
            tag = product
            innerBinding.titleText.text = product.discount
            // Hides the discount label when there is no discount text. setSelected may change its
            // visibility again.
            innerBinding.titleText.gone(product.discount.isNullOrEmpty())
            innerBinding.subtitleText.text = product.name
            // The price is in hundredths, e.g. 1800 -> ￥18 and 1990 -> ￥19.90; the size span covers
            // only the ￥ sign.
            innerBinding.valueText.text = SpannableString("￥${formatPrice(product.price)}").apply {
                setSpan(AbsoluteSizeSpan(dpToPx(12)), 0, 1, 17)
            }
            innerBinding.strikeText.text = "原价￥${formatPrice(product.original_price)}"
            innerBinding.hintText.text = product.price_desc
        }

        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            // The stroked border is always drawn. Only the fill changes, between the selected tint
            // and none.
            innerBinding.container.background = createStrokedDrawable(dpToPx(8), 0xFFFFBB5C.toInt(), 1, if (selected) 0x40FDDFB1 else 0)
            val value = tag as? DataProduct
            // A 12-month product always shows its label. Other products show it only while
            // selected and only when they have discount text.
            if (value?.duration == "12m") {
                innerBinding.titleText.visible()
            } else {
                innerBinding.titleText.setVisible(!value?.discount.isNullOrEmpty() && selected)
            }
        }

    }

}
