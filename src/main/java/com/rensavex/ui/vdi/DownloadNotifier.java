/*
 * Tells the web page that a download finished by building an onDownloadFinished call and handing
 * it to the DWebView. The payload is a JSON object whose arg holds daId (only when non-null), code
 * and msg, plus a ts timestamp in milliseconds. A JSONException while building is only logged, and
 * whatever was built so far is still sent.
 */
package com.rensavex.ui.vdi;

import com.rensavex.base.LogUtils;
import com.rensavex.wendu.dsbridge.DWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知下载完成
 */
public class DownloadNotifier {
    public DWebView webView;

    public DownloadNotifier(DWebView webView) {
        this.webView = webView;
    }

    public void sendDownloadFinished(String daId, JsResponse resp) {
        int code = resp.code;
        String msg = resp.msg;
        JSONObject root = new JSONObject();
        JSONObject args = new JSONObject();
        try {
            if (daId != null) {
                args.put("daId", daId);
            }
            args.put("code", code);
            args.put("msg", msg);
            root.put("arg", args);
            root.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error("NativeApi", "json exception:" + e);
        }

        String json = root.toString();
        DWebView view = this.webView;
        Object[] callArgs = {json};
        // queue the call while the page is not ready yet, otherwise dispatch it right away
        synchronized (view) {
            DWebView.CallInfo callInfo = new DWebView.CallInfo("onDownloadFinished", ++view.callID, callArgs);
            ArrayList<DWebView.CallInfo> pending = view.callInfoList;
            if (pending != null) {
                pending.add(callInfo);
            } else {
                view.evaluateJavascript(String.format("window._handleMessageFromNative(%s)", callInfo.toString()));
            }
        }
    }
}
