/*
 * Tests the wallet screen, recharging, records, VIP purchase and the WeChat pay callback. Each
 * test registers a fresh account. Coins are credited only when the test calls TestServer.pay,
 * which stands for the provider's notice. Balances are checked both on screen and through the
 * server's raw wallet JSON.
 */
package com.quadabex.drift.wallet

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.drift.notify.WalletManager
import app.feed.events.ExtraData
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.model.DataWallet
import com.quadabex.drift.ui.setting.OpenVipDialog
import com.quadabex.drift.ui.setting.VipActivity
import com.quadabex.drift.ui.wallet.RechargeActivity
import com.quadabex.drift.ui.wallet.WalletActivity
import com.quadabex.drift.ui.wallet.WalletRecordActivity
import com.quadabex.drift.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Wallet, recharge (credited once the test, as the payment provider, pays it), records, VIP centre and WeChat pay callback. */
@RunWith(AppTestRunner::class)
class WalletTest {
    /**
     * Registers the account with a name built from the phone; for example
     * "钱包13900060011".takeLast(6) gives "060011". It returns the driver already on the wallet
     * screen, paired with the token.
     */
    private fun wallet(phone: String): Pair<AppDriver, String> {
        val token = TestServer.register(phone, "钱包$phone".takeLast(6))
        return AppDriver().login(phone).clickId(R.id.tab_mine).clickId(R.id.btn_wallet) to token
    }

    /**
     * The number is pulled from the raw JSON text: for "coin_count": 980, the text up to the comma
     * is filtered to its digits, "980".
     */
    private fun coins(token: String) = TestServer.call("GET", "payment/wallet/", null, token)
        .substringAfter("\"coin_count\"").substringBefore(",").filter { it.isDigit() }

    @Test
    fun walletShowsBalanceLevelsIncomeInYuanAndWithdrawStaysShut() {
        val (app, _) = wallet("13900060011")
        assertTrue(app.screen(), app.activity is WalletActivity && "我的财富值：0" in app.texts())
        app.clickId(R.id.btn_withdraw)                  // not real-name checked, no income: the switch is off
        assertTrue(app.screen(), app.activity is WalletActivity)
        // Setting the shared flow directly updates the open wallet screen without a server call;
        // the first value, 1234, is shown as 12.34.
        WalletManager.walletFlow.value = DataWallet(1234, 5, 0, 0, null, null, null, false, null)
        assertTrue(app.settle(500).screen(), "12.34" in app.texts())
        app.clickId(R.id.iv_ques)
        assertTrue(app.screen(), "财富值2560" in app.texts() && "有消费" in app.texts())
    }

    @Test
    fun rechargeCreditsOnlyThePaidOrder() {
        val (app, token) = wallet("13900060021")
        app.clickId(R.id.btn_recharge)
        // The default package reads 30 yuan; picking 980 changes it to 98.
        assertTrue(app.screen(), app.activity is RechargeActivity && "确认支付30元" in app.texts())
        app.click("980")
        assertTrue(app.screen(), "确认支付98元" in app.texts())
        app.clickId(R.id.btnRecharge)                   // WeChat (the default): the app is not installed
        // The Alipay attempt gets 5 s to settle, and no success toast may follow.
        app.clickId(R.id.btnAli).clickId(R.id.btnRecharge).settle(5000)
        assertTrue(app.screen(), app.activity is RechargeActivity && app.toast() != "充值成功")
        // No coins are credited until the order is marked paid.
        assertEquals("0", coins(token))
        TestServer.pay("13900060021")                   // the provider notifies the server: the Alipay order is paid
        app.back().back().clickId(R.id.btn_wallet)
        // The wallet, reopened, shows the 980 credited after the paid notice.
        assertTrue(app.screen(), app.activity is WalletActivity && "980" in app.texts())
        app.clickId(R.id.btn_coin_history)
        assertTrue(app.screen(), app.texts().containsAll(listOf("充值980钻", "+980钻石")))
    }

    @Test
    fun recordsHaveCoinAndIncomeTabs() {
        val (app, _) = wallet("13900060031")
        app.clickId(R.id.btn_coin_history)
        assertTrue(app.screen(), app.activity is WalletRecordActivity && "钻石记录" in app.texts() && "暂无钻石记录" in app.texts())
        app.back().clickId(R.id.btn_income_history)
        assertTrue(app.screen(), "暂无收入记录" in app.texts())
    }

    @Test
    fun vipCentreBuyDialogLeavesVipUngranted() {
        val token = TestServer.register("13900060041", "会员甲")
        val app = AppDriver().login("13900060041").clickId(R.id.tab_mine).clickId(R.id.vip_layout)
        assertTrue(app.screen(), app.activity is VipActivity && "暂未激活会员" in app.texts())
        app.clickId(R.id.btnOpen)
        assertTrue(app.screen(), "3个月" in app.texts() && "原价￥540" in app.texts())
        app.click("12个月").clickId(R.id.btnWechat).clickId(R.id.btnAlipay).settle(5000)
        // Neither payment button grants VIP, and the server still reports vip_expire as null.
        assertTrue(app.screen(), app.toast() != "会员已开通" && "暂未激活会员" in app.texts())
        assertTrue(TestServer.call("GET", "user/", null, token).contains("\"vip_expire\": null"))
        app.clickId(R.id.btnClose)
        // Opening the dialog with a product id the server does not know leads to the toast asked
        // for below.
        OpenVipDialog.show((app.activity as FragmentActivity).supportFragmentManager, 7, "no_such_product")
        app.settle().clickId(R.id.btnWechat)
        assertEquals("请先选择购买产品", app.toast())
    }

    /**
     * Records the extraData of every ExtraData event posted on the default EventBus while
     * registered.
     */
    class Catcher { val got = mutableListOf<String?>(); @Subscribe fun on(e: ExtraData) { got += e.extraData } }

    @Test
    fun wxPayResultFinishesAndOnlySuccessPosts() {
        val catcher = Catcher().also { EventBus.getDefault().register(it) }
        // One cancelled result and one successful result are fed through the pay callback screen
        // in turn.
        for (code in listOf(-2, 0)) {
            // The PayResp is written into a Bundle, which then becomes the launch intent's extras.
            val extras = Bundle().also { PayResp().apply { errCode = code; extData = "order$code" }.toBundle(it) }
            val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent().putExtras(extras)).setup().get()
            // The screen finishes whatever the result code.
            assertTrue(activity.isFinishing)
        }
        // Unregistering before the assertion keeps the default bus from holding the catcher after
        // this test.
        EventBus.getDefault().unregister(catcher)
        // Only the order with code 0 was posted.
        assertEquals(listOf<String?>("order0"), catcher.got)
    }
}
