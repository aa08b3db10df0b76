// Stand-in for the DSBridge library's DWebView (wendu.dsbridge, repackaged under com.rensavex; not served): the
// JS bridge between the web page and the Java objects registered under a namespace.
package com.rensavex.wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView with the DSBridge protocol. The page calls native methods through the injected
 * "_dsbridge" object: call(method, argJson), where argJson is {data, _dscbstub?}. The method name
 * is "namespace.name" (or just "name" for the "" namespace) and is looked up on the registered
 * namespace objects among their @JavascriptInterface methods: name(Object) for a sync call,
 * name(Object, CompletionHandler) for a call with a callback stub. Native calls into the page go
 * through window._handleMessageFromNative; they are queued in callInfoList until the page's bridge
 * has called _dsb.dsinit.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String LOG_TAG = "dsBridge";

    /**
     * Namespace objects the page may call, by namespace ("" for the default one).
     */
    public final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    /**
     * Id of the last native-to-page call.
     */
    public int callID = 0;

    /**
     * Native-to-page calls waiting for the page's bridge; null once it is ready.
     */
    public ArrayList<CallInfo> callInfoList;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        callInfoList = new ArrayList<>();
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, BRIDGE_NAME);
        javaScriptNamespaceInterfaces.put("_dsb", new InnerApi());
    }

    /**
     * Evaluates script on the main thread.
     */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            synchronized (this) {
                callInfoList = new ArrayList<>();
            }
        }
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        synchronized (this) {
            callInfoList = new ArrayList<>();
        }
        super.reload();
    }

    private synchronized void dispatchStartupQueue() {
        if (callInfoList != null) {
            for (CallInfo info : callInfoList) {
                evaluateJavascript(String.format("window._handleMessageFromNative(%s)", info.toString()));
            }
            callInfoList = null;
        }
    }

    private String dispatch(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String namespace = "";
            String name = methodName.trim();
            int dot = name.lastIndexOf('.');
            if (dot != -1) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                Log.w(LOG_TAG, "Js bridge called, but can't find a corresponded JavascriptObject, namespace:" + namespace);
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            boolean async = callback != null && !callback.isEmpty();
            Method method = findMethod(target.getClass(), name, async);
            if (method == null) {
                Log.w(LOG_TAG, "Not find method \"" + methodName + "\" implementation");
                return ret.toString();
            }
            method.setAccessible(true);
            if (async) {
                method.invoke(target, data, new JsCompletionHandler(callback));
                ret.put("code", 0);
            } else {
                Object value = method.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "Call failed: " + methodName + ", " + e);
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> cls, String name, boolean async) {
        try {
            Method method = async ? cls.getMethod(name, Object.class, CompletionHandler.class)
                    : cls.getMethod(name, Object.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private class JsCompletionHandler implements CompletionHandler<Object> {
        private final String callback;

        JsCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object value) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                Log.w(LOG_TAG, e.toString());
            }
            DWebView.this.evaluateJavascript(String.format("try{%s(%s.data);delete window.%s;}catch(e){};", callback, ret.toString(), callback));
        }
    }

    /**
     * The bridge's own "_dsb" namespace.
     */
    public class InnerApi {
        @JavascriptInterface
        public Object dsinit(Object arg) {
            dispatchStartupQueue();
            return null;
        }

        /**
         * The page's answer to a native call; no native call here waits for one.
         */
        @JavascriptInterface
        public Object returnValue(Object arg) {
            return null;
        }

        @JavascriptInterface
        public Object hasNativeMethod(Object arg) throws JSONException {
            JSONObject args = (JSONObject) arg;
            String name = args.getString("name").trim();
            String type = args.optString("type", "all").trim();
            String namespace = "";
            int dot = name.lastIndexOf('.');
            if (dot != -1) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return false;
            }
            boolean sync = findMethod(target.getClass(), name, false) != null;
            boolean async = findMethod(target.getClass(), name, true) != null;
            return "all".equals(type) && (sync || async) || "asyn".equals(type) && async || "syn".equals(type) && sync;
        }
    }

    /**
     * A native-to-page call: the page gets {method, callbackId, data}, data being the JSON text of
     * the argument array.
     */
    public static class CallInfo {
        private final String method;
        private final int callbackId;
        private final String data;

        public CallInfo(String method, int callbackId, Object[] args) {
            if (args == null) {
                args = new Object[0];
            }
            this.method = method;
            this.callbackId = callbackId;
            this.data = new JSONArray(Arrays.asList(args)).toString();
        }

        @Override
        public String toString() {
            JSONObject jo = new JSONObject();
            try {
                jo.put("method", method);
                jo.put("callbackId", callbackId);
                jo.put("data", data);
            } catch (JSONException e) {
                Log.w(LOG_TAG, e.toString());
            }
            return jo.toString();
        }
    }
}
