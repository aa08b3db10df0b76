// Stand-in for Alipay's face-verification (ZIM) ZIMFacade (no Maven coordinates). Real verification films the face
// and checks it with the vendor's server, which cannot be had here, so verify() never succeeds: it answers, on the
// main thread, with CODE_UNAVAILABLE (-1), a code that is not a vendor success code.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_UNAVAILABLE = -1;

    ZIMFacade() { }

    /** Sets the SDK up for this app; the stand-in has nothing to set up. */
    public static void install(Context context) { }

    /** This device's description for the verification request, as JSON. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("appName", context.getPackageName())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse(CODE_UNAVAILABLE,
                "face verification service is not available (stand-in SDK), certifyId " + certifyId);
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
