package com.rensavex.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The SDK's server settings and small Android helpers.
 */
public class ServerConfig {

    /**
     * scheme://host of the vdi page, or the baseUrl/waUrl the page sets through setConfig.
     */
    public static String baseUrl;

    /**
     * The server session the page configured through setConfig (init); null before that, and the
     * exit call to the server is then skipped.
     */
    public static Object session;

    /**
     * Web analytics endpoint. While it is empty, events stay queued.
     */
    public static String reportUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * An empty url keeps the current baseUrl.
     */
    public static void init(String url) {
        if (!TextUtils.isEmpty(url)) {
            setBaseUrl(url);
        }
        session = baseUrl;
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    /**
     * Starts the activity, returning false instead of throwing when it cannot be started.
     */
    public static boolean startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.warn("ServerConfig", "startActivity failed:" + e);
            return false;
        }
    }

    /**
     * True when the fragment's context holds every permission.
     */
    public static boolean hasPermissions(Fragment fragment, String[] permissions) {
        Context context = fragment.getContext();
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
