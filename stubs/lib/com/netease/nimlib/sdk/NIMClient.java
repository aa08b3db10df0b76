// Stand-in for the NIM IM SDK's NIMClient: config/initSDK/getService/getStatus over an in-memory IM
// (no vendor server here; the real SDK needs its vendor's IM server and native libraries).
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.ImRelay;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private NIMClient() {}

    /**
     * Keeps the context and options; a non-null loginInfo logs in at once (auto login). It is called once per process
     * start, which starts the SDK logged out: services made before (by an earlier application in this JVM) are dropped.
     */
    public static void config(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        synchronized (NIMClient.class) { services.clear(); }
        ImRelay.stop();
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        if (loginInfo != null) getService(AuthService.class).login(loginInfo);
    }

    public static void initSDK() {
        if (options == null) options = new SDKOptions();
    }

    /** One instance per service class, made on first request. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object s = services.get(clazz);
        if (s == null) {
            try {
                s = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such NIM service: " + clazz, e);
            }
            services.put(clazz, s);
        }
        return (T) s;
    }

    /** The application context and the options given to config (the stand-in's status-bar notification reads them). */
    public static Context getContext() { return context; }

    public static SDKOptions getOptions() { return options; }

    public static StatusCode getStatus() {
        return getService(AuthService.class).status();
    }
}
