package com.rensavex.report.webanalytics;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Device and package values read once for the analytics params.
 */
public class DeviceInfo {
    public static final String TAG = "DeviceInfo";

    /**
     * The package's version name, looked up once by WbaService.init.
     */
    public static String versionName;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
