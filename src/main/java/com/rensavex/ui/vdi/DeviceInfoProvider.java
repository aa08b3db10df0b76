/*
 * Builds the device description sent as JSON: fixed os and sdk_version strings plus the Android
 * API level, model and brand read from Build.
 */
package com.rensavex.ui.vdi;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoProvider implements JsResponse.JsonConvertible {

    public DeviceInfoProvider(String distributorId) {
    }

    @Override
    public JSONObject toJson() {
        JSONObject responseData = new JSONObject();
        try {
            responseData.put("os", "android");
            responseData.put("sdk_version", "1.4.5");
            responseData.put("phone_version", Build.VERSION.SDK_INT);
            responseData.put("phone_model", Build.MODEL);
            responseData.put("phone_brand", Build.BRAND);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseData;
    }
}
