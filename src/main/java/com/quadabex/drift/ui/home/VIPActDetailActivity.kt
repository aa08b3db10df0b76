/*
 * Shows a limited VIP promotion and sells its product. onCreate renders the DataVIPAct from the
 * intent at once, while loadVipAct fetches the current activity and renders it again through the
 * same updateUI. The buy button opens a sheet that picks Alipay or WeChat. The Alipay result is
 * handled inside pay, but WeChat success arrives later as an EventBus event in wxPaySuccess. Both
 * success paths end in showMemberActivated, which closes the screen.
 */
package com.quadabex.drift.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alipay.sdk.app.PayTask
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mlh.slplp.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.quadabex.drift.model.DataProduct
import com.quadabex.drift.model.DataVIPAct
import api.ApiException
import api.OtherRepo
import api.UserRepo
import app.config.AppConst
import app.config.BaseActivity
import app.config.withProgress
import app.ext.UiUtils.formatPrice
import app.databinding.ActivityVipActDetailBinding
import app.databinding.DlgChoosePayClientBinding
import app.drift.notify.UserManager
import app.ext.getStatusBarHeight
import app.ext.launchWithErrorHandling
import app.ext.setTransparentStatusBar
import app.util2.AnalyticsEvent
import app.util2.AnalyticsReporter
import app.util2.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class VIPActDetailActivity : BaseActivity(R.layout.activity_vip_act_detail) {
    private val binding by viewBinding(ActivityVipActDetailBinding::bind)

    /**
     * Set once in onCreate from the intent. The fetched activity that loadVipAct passes to
     * updateUI does not replace it, so both payment paths charge the product the screen was opened
     * with.
     */
    private lateinit var product: DataProduct

    private var countdownJob: Job? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so wxPaySuccess receives the WeChat result only
        // while this screen exists.
        EventBus.getDefault().register(this)

        setTransparentStatusBar()
        loadVipAct()

        // The status bar is made transparent and the layout draws under it, so the back button is
        // pushed down by the bar's height.
        binding.btnBack.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = this@VIPActDetailActivity.getStatusBarHeight()
        }

        binding.webView.settings.apply {
            // 启用JavaScript
            javaScriptEnabled = true

            // 允许访问 Content Provider 的内容
            allowContentAccess = true

            // 支持JavaScript弹窗
            javaScriptCanOpenWindowsAutomatically = true

            // 设置缓存模式,不使用缓存，总是从网络获取数据
            cacheMode = WebSettings.LOAD_NO_CACHE

            // 设置默认字符编码,指定字符编码
            defaultTextEncodingName = "UTF-8"

            // 设置是否使用宽视图端口
            useWideViewPort = true

            // 设置 WebView 视图缩放和平移功能
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            // 是否缩放内容到合适的大小
            loadWithOverviewMode = true
            // 禁用缩放功能
            setSupportZoom(false)
            builtInZoomControls = false

            // 支持文件访问
            allowFileAccess = true

            // html5数据持久化
            domStorageEnabled = true

            // 是否需要手动触发媒体文件的加载？false：页面加载将自动播放所有视频和音频。
            mediaPlaybackRequiresUserGesture = false
        }
        // 设置硬件加速
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Launcher.start puts the "act" extra. Opening this screen without it throws on the
        // non-null assertion.
        val act = intent.getParcelableExtra<DataVIPAct>("act")!!
        product = act.product

        binding.btnBuy.setOnClickListener { showPaySheet() }

        updateUI(act)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun showMemberActivated() {
        // Both the Alipay success branch and wxPaySuccess call this method. It asks UserManager to
        // resync the user's info, then closes the screen.
        UserManager.instance.syncMyInfo(1000)

        ToastUtil.showInfo("会员已开通")
        finish()
    }

    private fun updateUI(act: DataVIPAct) {
        // free_duration counts seconds, as the countdown below shows. Three or fewer remaining
        // seconds counts as an ended activity.
        if (act.free_duration <= 3) {
            ToastUtil.showInfo("活动已结束")
            finish()
        }

        binding.webView.loadUrl(act.config.link)
        // Prices are in hundredths, so 1990 shows as 19.90 and 3000 as 30.
        binding.priceText.text = formatPrice(act.product.price)
        binding.originalPriceText.text = "¥${formatPrice(act.product.original_price)}"

        // The bar's maximum is the total quota and its progress is the places still free, so 30
        // left of 100 fills it to 30 percent.
        binding.progress.max = act.total_count
        binding.progress.progress = act.free_count
        binding.descText.text = "限量${act.total_count}份，仅剩：${act.free_count}个名额"

        // updateUI can run twice, first with the intent's data and then with the fetched data.
        // Cancelling first keeps two loops from writing the same countdown fields.
        countdownJob?.cancel()
        countdownJob = launchWithErrorHandling({
            // The loop ticks once a second from the starting value down to 1. For example,
            // free_duration 5 shows 5, 4, 3, 2, 1, and the ended toast follows about five seconds
            // later.
            for (timeRemaining in act.free_duration.toInt() downTo 1) {
                updateCountdown(timeRemaining)
                delay(1000)
            }

            ToastUtil.showInfo("活动已结束")
        }, {}, {})
    }

    private fun showPaySheet() {
        val dlgBinding = DlgChoosePayClientBinding.inflate(layoutInflater, null, false)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparent).apply {
            setContentView(dlgBinding.root)
            show()
        }
        // The WeChat row starts selected. Tapping either row closes the sheet and starts that
        // payment.
        dlgBinding.secondaryText.isSelected = true

        dlgBinding.primaryText.setOnClickListener {
            dlgBinding.secondaryText.isSelected = false
            dlgBinding.primaryText.isSelected = true
            dialog.dismiss()
            pay("alipay")
        }

        dlgBinding.secondaryText.setOnClickListener {
            dlgBinding.secondaryText.isSelected = true
            dlgBinding.primaryText.isSelected = false

            dialog.dismiss()
            pay("wechat")
        }
    }

    private fun loadVipAct() {
        launchWithErrorHandling({
            // retryWhen repeats the request only on ApiException while attempt, which starts at 0,
            // is below 3, so there are at most four calls. Any other error goes straight to catch.
            flow { emit(UserRepo.instance.vipActivity()) }
                .retryWhen { cause, attempt -> cause is ApiException && attempt < 3 }
                .catch {
                    ToastUtil.showError(it.message)
                    finish()
                }
                .collectLatest { updateUI(it) }
        })
    }

    private fun updateCountdown(timeRemaining: Int) {
        // Splits a count of seconds into fields. For example, 90061 gives 1 day, 1 hour, 1 minute
        // and 1 second, shown as 01 01 01 01. The day field has no upper limit, so 100 or more
        // days shows three digits.
        val days = timeRemaining / 3600 / 24

        val hours = timeRemaining / 3600 % 24
        val minutes = timeRemaining / 60 % 60
        val seconds = timeRemaining % 60
        binding.daysText.text = String.format("%02d", days)
        binding.hoursText.text = String.format("%02d", hours)  // 保证始终是两位数显示
        binding.minsText.text = String.format("%02d", minutes)
        binding.secsText.text = String.format("%02d", seconds)
    }

    private fun pay(way: String) {
        if (way == "wechat") {
            withProgress({
                // This branch only sends the request. Success comes back through wxPaySuccess, and
                // failure or cancel is not handled here.
                val url = OtherRepo.instance.createWXPay(product.id).url
                url.apply {
                    val msgApi = WXAPIFactory.createWXAPI(this@VIPActDetailActivity, null) // 把appId 注册到微信
                    AppConst.tempString = appid
                    msgApi.registerApp(appid)
                    val req = createPayReq()
                    val obj = JSONObject().apply {
                        put("id", product.id)
                        put("name", product.name)
                    }
                    // The product id and name travel as JSON extData. wxPaySuccess reads back the
                    // same "id" and "name" keys for its analytics event.
                    req.extData = obj.toString()
                    msgApi.sendReq(req)
                }
            })
        } else {
            withProgress({
                val url = OtherRepo.instance.createAliPay(product.id).url
                val alipay = PayTask(this@VIPActDetailActivity)
                // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher.
                val result = withContext(Dispatchers.IO) {
                    alipay.payV2(url, true)
                }
                // Only "9000" activates the membership, and "6001" shows a cancel toast. Any other
                // status ends the call with no message.
                when (result["resultStatus"]) {
                    //支付成功
                    "9000" -> {
                        AnalyticsReporter.reportEvent(
                            AnalyticsEvent.Vip, mapOf(
                                "product_id" to product.id,
                                "product_name" to product.name,
                                "client" to "支付宝"
                            )
                        )
                        showMemberActivated()
                    }

                    "6001" -> {
                        ToastUtil.showInfo("支付已取消")
                    }

                    else -> {}
                }
            })
        }
    }

    @Subscribe
    fun wxPaySuccess(onWXPaySuccess: app.feed.events.ExtraData) {
        // A null extraData skips the analytics event but still activates the membership. A string
        // that is not JSON makes JSONObject throw before that point.
        onWXPaySuccess.extraData?.apply {
            val obj = JSONObject(this)
            AnalyticsReporter.reportEvent(
                AnalyticsEvent.Vip, mapOf(
                    "product_id" to obj.optString("id"),
                    "product_name" to obj.optString("name"),
                    "client" to "微信"
                )
            )
        }
        showMemberActivated()
    }

    companion object Launcher {
        fun start(context: Context, vipAct: DataVIPAct) {
            context.startActivity(Intent(context, VIPActDetailActivity::class.java).apply {
                putExtra("act", vipAct)
            })
        }
    }
}
