/*
 * Serializes a Point as width and height for a reply's data; getVdiScreenSize fills it with dp
 * values, not pixels.
 */
package com.rensavex.ui.vdi;

import android.graphics.Point;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenSizeResult implements JsResponse.JsonConvertible {

    public Point screenSize;

    public ScreenSizeResult(Point screenSize) {
        this.screenSize = screenSize;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("width", screenSize.x);
            json.put("height", screenSize.y);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
