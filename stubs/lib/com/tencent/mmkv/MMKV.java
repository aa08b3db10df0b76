// Stand-in for Tencent's MMKV key-value store, backed by Android SharedPreferences: the real MMKV needs its native
// library (libmmkv.so, Android builds only), which cannot load on a JVM.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;

public class MMKV {
    private static Context appContext;
    private static String rootDir;
    private static MMKV defaultInstance;

    private final String name;

    private MMKV(String name) { this.name = name; }

    /** The store of the context given to the latest initialize(), so a re-initialised app sees its own data. */
    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Must come before defaultMMKV(); returns the storage root folder. */
    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) {
            defaultInstance = new MMKV("mmkv.default");
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /** The stored string, or null. */
    public String decodeString(String key) {
        return prefs().getString(key, null);
    }

    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
