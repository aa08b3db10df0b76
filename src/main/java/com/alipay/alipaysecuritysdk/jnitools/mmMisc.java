/*
 * Declares static native entry points that take a Context, strings or ints and return strings,
 * bytes, booleans or nothing, and registers their native library once.
 */
package com.alipay.alipaysecuritysdk.jnitools;

import android.content.Context;

import nativeloader.NativeLibraryLoader;

public class mmMisc {
    public static native void burnedPoint(String name);
    /**
     * Private, like the methods at 18 and 19, so only code inside this class can call it.
     */
    private static native String getCurrentProcessName(Context context);
    public static native String getPath(Context context);
    public static native boolean isMainProcess(Context context);
    public static native void recordError(String domain, String code, int type);
    public static native String uploadCustomData(String reportData, String authCode, int key, int serverPort);
    public static native String uploadCustomFile(String filePath);
    public static native String sendSerializedData(Context context, String data);
    public static native String processFeature();
    private static native String generateUniqueString(int length);
    private static native byte[] generateRandomSequence(int length);
    public static native String mmDoubleCheck(String key, int outlen);
    public static native String getFatalSwitch(Context context, int maybeFlag);
    private static final int SLEEP_SECTION = 50;
    private static final String MM_STORAGE_KEY = "MM_STORAGE_0";

    // Loads the native library that implements the methods above.
    static {
        // Runs once during class initialization, which Java completes before the first call to any
        // native method of this class.
        NativeLibraryLoader.load();
    }
}
