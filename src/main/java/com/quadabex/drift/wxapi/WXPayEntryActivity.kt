/*
 * Receives WeChat pay callbacks: each incoming intent, at creation or on reuse, goes to the
 * IWXAPI, which calls back onReq or onResp. A successful pay response posts its extData on the
 * default EventBus as ExtraData, and any pay response then closes the activity.
 */
package com.quadabex.drift.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConst
import app.feed.events.ExtraData
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * Built on first handleIntent from AppConst.tempString, so that value must be set before this
     * activity starts.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, AppConst.tempString)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api.handleIntent(this.intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaced so later reads of intent see the new callback.
        this.intent = intent
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error code 0 means success; other codes close the activity without posting.
            if (resp.errCode == 0) {
                val data = (resp as PayResp).extData
                EventBus.getDefault().post(ExtraData(data))
            }
            finish()

        }
    }
}
