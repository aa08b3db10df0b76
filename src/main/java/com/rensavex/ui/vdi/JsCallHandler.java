/*
 * Parses bridge requests from the page, acts on the host, and replies with a JSON string built by
 * JsResponse. Parameters sit under the request's arg key and are pulled out by getArg. A missing
 * required key raises JSONException, which becomes code -61302 with the exception message. Success
 * replies carry code 0 and msg ok; specific failures use their own negative codes.
 */
package com.rensavex.ui.vdi;

import android.graphics.Point;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.rensavex.base.LogUtils;
import com.rensavex.wendu.dsbridge.CompletionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsCallHandler {
    public VdiHost host;

    public JsCallHandler(VdiHost host, DownloadNotifier notifier) {
        this.host = host;
    }

    /**
     * Requires daId, urls and fileNames; a missing one fails with -61302. urls must be non-empty
     * and match fileNames in length, or -61303 is returned before anything starts. Success here
     * means only that the fragment's startDownload returned.
     */
    @JavascriptInterface
    public void startDownload(Object arg, CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "startDownload:" + arg);
        try {
            JSONObject args = getArg(arg);

            String daId = args.getString("daId");
            String[] urls = getStringArray(args, "urls");
            String[] fileNames = getStringArray(args, "fileNames");
            if (urls.length == 0 || urls.length != fileNames.length) {
                handler.complete(buildResponse(-61303,
                        "参数错误",
                        null).toJson());
                return;
            }

            // toMap must run after daId, urls and fileNames are read, because it removes or
            // renames those keys in args itself.
            Map params = toMap(args);
            ((VdiFragment) host).startDownload(urls, daId, fileNames, params);
            handler.complete(successResponse());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorResponse(e));
        }
    }

    /**
     * Reports the root view size in dp: pixels divided by display density and rounded. For
     * example, 1080 px at density 2.75 gives 392.73, rounded to 393. Returns -61401 when the
     * fragment has no binding or no context.
     */
    @JavascriptInterface
    public void getVdiScreenSize(Object arg, CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "getVdiScreenSize:" + arg);
        Point point = null;
        VdiFragment fragment = (VdiFragment) host;
        if (fragment.binding != null && fragment.getContext() != null) {
            int widthPx = fragment.binding.rootView.getWidth();
            int heightPx = fragment.binding.rootView.getHeight();
            float density = fragment.getResources().getDisplayMetrics().density;
            int widthDp = Math.round(widthPx / density);
            int heightDp = Math.round(heightPx / density);
            point = new Point(widthDp, heightDp);
        }
        if (point == null) {
            handler.complete(buildResponse(-61401,
                    "context is null",
                    null).toJson());
            return;
        }
        handler.complete(buildResponse(0,
                "ok",
                new ScreenSizeResult(point)).toJson());
    }

    /**
     * Closes the fragment with code and msg from arg, falling back to 0 and a user-cancelled
     * message when they are absent; no reply is sent.
     */
    @JavascriptInterface
    public void closeWindow(Object arg) {
        LogUtils.debug("JsCallNativeApi", "closeWindow:" + arg);
        try {
            if (false) {
                throw (JSONException) null;
            }
            JSONObject args = getArg(arg);

            int code = args.optInt("code", 0);
            String msg = args.optString("msg", "用户取消");
            ((VdiFragment) host).closeWindow(code, msg);
        } catch (JSONException e) {
            // Even on a JSON failure the window still closes, with the same defaults.
            e.printStackTrace();
            ((VdiFragment) host).closeWindow(0, "用户取消");
        }
    }

    /**
     * daIdList becomes null when the key is absent or the array is empty. Otherwise it keeps the
     * non-empty entries in order, so ["a", "", "b"] yields [a, b], and an array of only empty
     * strings yields an empty list rather than null. readMode defaults to false.
     */
    @JavascriptInterface
    public void openFileManager(Object arg, CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "openFileManager:" + arg);
        try {
            if (false) {
                throw (JSONException) null;
            }
            JSONObject args = getArg(arg);

            // daId list
            final ArrayList<String> daIdList;
            JSONArray daIdJsonArray = args.optJSONArray("daIdList");
            if (daIdJsonArray == null || daIdJsonArray.length() <= 0) {
                daIdList = null;
            } else {
                daIdList = new ArrayList<>();
                for (int i = 0; i < daIdJsonArray.length(); i++) {
                    final String id = daIdJsonArray.optString(i);
                    if (!TextUtils.isEmpty(id)) {
                        daIdList.add(id);
                    }
                }
            }
            // readMode
            final boolean readMode = args.optBoolean("readMode", false);

            ((VdiFragment) host).openFileManager(daIdList, readMode);
            handler.complete(successResponse());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorResponse(e));
        }
    }

    /**
     * Only the exact type close turns confirmOnBack on; any other string, including an empty one,
     * turns it off. A missing type fails with -61302 and leaves the flag unchanged.
     */
    @JavascriptInterface
    public void setBackType(Object arg, CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "setBackType:" + arg);
        try {
            String type = getArg(arg).getString("type");
            VdiFragment fragment = (VdiFragment) host;
            if ("close".equals(type)) {
                fragment.confirmOnBack = true;
            } else {
                fragment.confirmOnBack = false;
            }
            handler.complete(successResponse());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorResponse(e));
        }
    }

    /**
     * Both loginToken and daId are required; if either is missing, nothing reaches the fragment
     * and -61302 is returned.
     */
    @JavascriptInterface
    public void setLoginToken(Object arg, CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "setLoginToken:" + arg);
        try {
            JSONObject args = getArg(arg);

            String loginToken = args.getString("loginToken");
            String daId = args.getString("daId");
            ((VdiFragment) host).setLoginToken(daId, loginToken);
            handler.complete(successResponse());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorResponse(e));
        }
    }

    /**
     * Always succeeds, returning DeviceInfoProvider data built from the fixed version string; arg
     * is only logged.
     */
    @JavascriptInterface
    public void getVersionInfo(Object arg, CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "getVersionInfo:" + arg);
        DeviceInfoProvider data = new DeviceInfoProvider("1.4.5");
        handler.complete(buildResponse(0,
                "ok",
                data).toJson());
    }

    /**
     * A JSONException from VdiConfig.fromJson is reported as -61302, and the config is not
     * applied.
     */
    @JavascriptInterface
    public void setConfig(Object arg, CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "setConfig:" + arg);
        try {
            JSONObject args = getArg(arg);

            VdiConfig config = VdiConfig.fromJson(args);
            ((VdiFragment) host).setConfig(config);
            handler.complete(successResponse());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorResponse(e));
        }
    }

    /**
     * Replies success even when the page is already gone; only a live page with an activity gets
     * result 0 ok and is finished.
     */
    @JavascriptInterface
    public void commitFile(CompletionHandler<String> handler) {
        LogUtils.debug("JsCallNativeApi", "commitFile");

        VdiFragment vdiFragment = (VdiFragment) host;
        if (vdiFragment.binding == null || vdiFragment.getActivity() == null) {
            LogUtils.error("VDIFragment", "auth success when page closed");
        } else {
            vdiFragment.setActivityResult(0, "ok");
            vdiFragment.finishFragment();
        }
        handler.complete(successResponse());
    }

    /**
     * Turns request arguments into download parameters, changing args in place. URL and file-name
     * keys are dropped, daId and loginToken are renamed with a download- prefix, and nested
     * objects or arrays are stored as their JSON text. A missing loginToken adds no key, since put
     * with a null value removes the mapping. Example: {daId:"7", urls:[...], opts:{a:1}} yields
     * download-daId "7" and opts as the string {"a":1}.
     */
    public final Map toMap(JSONObject args) throws JSONException {
        Map<String, Object> params = new HashMap<>();
        args.remove("urls");
        args.remove("url");
        args.remove("fileName");
        args.remove("fileNames");
        args.put("download-daId", args.remove("daId"));
        args.put("download-loginToken", args.remove("loginToken"));
        Iterator<String> iterator = args.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = args.get(key);
            if (value instanceof JSONObject || value instanceof JSONArray) {
                value = value.toString();
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * Throws JSONException when the key is missing or not an array; an empty array gives a
     * zero-length result, which startDownload rejects.
     */
    public final String[] getStringArray(JSONObject args, String key) throws JSONException {
        JSONArray array = args.getJSONArray(key);
        if (array.length() <= 0) {
            return new String[]{};
        }
        String[] fileNames = new String[array.length()];
        for (int i = 0; i < fileNames.length; i++) {
            String fileName = array.getString(i);
            fileNames[i] = fileName;
        }
        return fileNames;
    }

    /**
     * 成功时的响应json字符串
     */
    public final String successResponse() {
        return buildResponse(0, "ok", null).toJson();
    }

    @JavascriptInterface
    public void testAsync(Object arg, CompletionHandler<String> handler) {
        handler.complete("[testAsync result]:" + arg);
    }

    @JavascriptInterface
    public String testSync(Object arg) {
        return "testSync result:" + arg;
    }

    /**
     * JsBridge.jumpTo also calls this for its failure reply; a null data makes toJson leave out
     * the data key.
     */
    public static JsResponse buildResponse(int code, String msg, JsResponse.JsonConvertible data) {
        JsResponse result = new JsResponse();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    /**
     * Every JSON parse failure maps to -61302, with the exception text as msg.
     */
    public final String errorResponse(JSONException e) {
        return buildResponse(-61302, e.getMessage(), null).toJson();
    }

    /**
     * js调用的参数在arg字段
     */
    public final JSONObject getArg(Object json) {
        // The bridge request must be a JSONObject, or this cast throws ClassCastException. A
        // missing or non-object arg yields an empty object, so opt lookups fall back to their
        // defaults and get lookups throw JSONException.
        JSONObject request = (JSONObject) json;
        JSONObject args = request.optJSONObject("arg");
        if (args == null) {
            args = new JSONObject();
        }
        return args;
    }
}
