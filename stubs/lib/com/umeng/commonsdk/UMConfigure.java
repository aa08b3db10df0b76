// Stand-in for the Umeng analytics SDK's UMConfigure. The served SDK's obfuscated bytecode fails the JVM's verifier
// under Robolectric, and it reports to its vendor's server, which is not reachable here. It keeps the app key,
// channel and whether init has run, which MobclickAgent checks before it records an event.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String appKey;
    static String channel;
    static boolean initialized;

    private UMConfigure() {}

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
