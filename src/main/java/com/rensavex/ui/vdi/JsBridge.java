/*
 * Methods exposed to page JavaScript through the WebView bridge. Most of them post their work to
 * the main thread and delegate to JsCallHandler, which parses the request and answers through the
 * CompletionHandler. Posting matters because JavaScript interface calls arrive on a background
 * thread, while the handler touches the fragment and its views. Only jumpTo does its own parsing,
 * and the two test methods answer on the calling thread.
 */
package com.rensavex.ui.vdi;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.rensavex.base.LogUtils;
import com.rensavex.wendu.dsbridge.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared request parser and responder; jumpTo uses its helpers, and the other posted calls
     * hand their work to it entirely.
     */
    public final JsCallHandler api;

    public JsBridge(VdiHost host, DownloadNotifier notifier) {
        api = new JsCallHandler(host, notifier);
    }

    /**
     * Opens another app page from path, packageName and pageName; a missing key becomes an empty
     * string through optString. Answers success when openApp returns true, otherwise -61301 with a
     * fixed message.
     */
    @JavascriptInterface
    public void jumpTo(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("JsCallNativeApi", "jumpTo:" + arg);
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    JSONObject args = api.getArg(arg);

                    String targetUri = args.optString("path");
                    String pkgName = args.optString("packageName");
                    String activityPath = args.optString("pageName");

                    boolean success = ((VdiFragment) api.host).openApp(targetUri, pkgName, activityPath);
                    // Inside run, handler names the CompletionHandler parameter, which shadows the
                    // Handler field; this.handler above is the main-thread Handler.
                    handler.complete(success ? api.successResponse() : JsCallHandler.buildResponse(
                            -61301,
                            "jumpTo failed",
                            null).toJson());
                } catch (JSONException e) {
                    handler.complete(api.errorResponse(e));
                }
            }
        });
    }

    /**
     * Parsing, validation and the reply all happen in JsCallHandler.startDownload on the main
     * thread.
     */
    @JavascriptInterface
    public void startDownload(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.startDownload(arg, handler);
            }
        });
    }

    /**
     * Takes no CompletionHandler, so the page gets no reply.
     */
    @JavascriptInterface
    public void closeWindow(final Object arg) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.closeWindow(arg);
            }
        });
    }

    @JavascriptInterface
    public void getVdiScreenSize(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.getVdiScreenSize(arg, handler);
            }
        });
    }

    @JavascriptInterface
    public void openFileManager(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.openFileManager(arg, handler);
            }
        });
    }

    @JavascriptInterface
    public void getVersionInfo(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.getVersionInfo(arg, handler);
            }
        });
    }

    @JavascriptInterface
    public void setBackType(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.setBackType(arg, handler);
            }
        });
    }

    @JavascriptInterface
    public void setLoginToken(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.setLoginToken(arg, handler);
            }
        });
    }

    @JavascriptInterface
    public void setConfig(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.setConfig(arg, handler);
            }
        });
    }

    /**
     * arg is not passed on; commitFile acts only on fragment state.
     */
    @JavascriptInterface
    public void commitFile(final Object arg, final CompletionHandler<String> handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                api.commitFile(handler);
            }
        });
    }

    /**
     * Answers directly on the bridge thread without posting to the main thread, echoing arg.
     */
    @JavascriptInterface
    public void testAsync(Object arg, CompletionHandler<String> handler) {
        handler.complete("[testAsync result]:" + arg);
    }

    /**
     * Synchronous call: the returned string goes straight back to the calling script.
     */
    @JavascriptInterface
    public String testSync(Object arg) {
        return "testSync result:" + arg;
    }
}
