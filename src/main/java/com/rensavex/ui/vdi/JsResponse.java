/*
 * JSON reply sent back to the page: code and msg always, data only when set, written through the
 * data's own toJson. toJson returns null if building the JSON fails, and toString gives the same
 * text.
 */
package com.rensavex.ui.vdi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json响应数据
 */
public class JsResponse<T extends JsResponse.JsonConvertible> {
    public int code;
    public String msg;
    public T data;

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            if (data != null) {
                object.put("data", data.toJson());
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return toJson();
    }

    public interface JsonConvertible {
        JSONObject toJson();
    }
}
