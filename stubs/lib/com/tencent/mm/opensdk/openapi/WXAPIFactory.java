// Stand-in for the WeChat open SDK's factory (see constants/ConstantsAPI.java for why).
// The WeChat app is not installed here: registerApp and sendReq fail as the SDK's do without it, so a pay
// request never reaches WeChat and no payment is made. handleIntent reads a result intent as WeChat sends
// it back to <package>.wxapi.WXPayEntryActivity (the response's toBundle extras).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return isWXAppInstalled(); }

            @Override
            public boolean isWXAppInstalled() { return false; }

            @Override
            public boolean sendReq(BaseReq req) { return isWXAppInstalled() && req.checkArgs(); }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || extras.getInt("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                handler.onResp(new PayResp(extras));
                return true;
            }
        };
    }
}
