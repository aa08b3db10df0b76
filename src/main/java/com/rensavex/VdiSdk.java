/*
 * Public entry points for launching the VDI screen and the file manager, clearing cached files,
 * and sizing the VDI viewport. showVDI checks its input, points ServerConfig at the host of the
 * redirect URL and starts VdiActivity with the parameter as an extra. It then reads appId, site,
 * daId and accessWay from the same URL and passes them to ReportManager's tracker, the web
 * analytics params, a SharedPreferences entry and VdiEnvData. openFileManager follows the same
 * launch-then-report order with fewer fields. getVdiScreenSize turns window or display metrics
 * into dp, and clearCache empties a cache subdirectory.
 */
package com.rensavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.rensavex.base.LogUtils;
import com.rensavex.base.ServerConfig;
import com.rensavex.filemanager.FileLoader;
import com.rensavex.report.ReportManager;
import com.rensavex.report.ReportTracker;
import com.rensavex.report.webanalytics.WbaService;
import com.rensavex.ui.fm.FileManagerActivity;
import com.rensavex.ui.vdi.VdiActivity;

import java.io.File;
import java.util.HashMap;

/**
 * SDK入口
 */
public class VdiSdk {

    /**
     * Time in epoch milliseconds of the last accepted showVDI call, shared by all callers; calls
     * within 500 ms of it are dropped.
     */
    public static long lastShowTime = 0;

    /**
     * 打开vdi
     *
     * @param ctx   上下文
     * @param param vdi参数，参见VDIParam
     */
    public static void showVDI(Object ctx, VDIParam param, int requestCode) {
        // A call within 500 ms of the previous accepted one is logged and returns without
        // launching anything; for example, calls at t=1000 and t=1300 launch once.
        boolean ignore = System.currentTimeMillis() - lastShowTime < 500;
        if (ignore) {
            LogUtils.warn("VdiSdk", "showGuideThenVdi too fast,ignore");
            return;
        }
        // The timestamp is taken before the argument checks, so a call that then throws still
        // blocks another call for the next 500 ms.
        lastShowTime = System.currentTimeMillis();
        if (ctx == null) {
            throw new IllegalArgumentException("ctx is null");
        }

        if (param == null) {
            throw new IllegalArgumentException("param is null");
        }
        if (!param.isValid()) {
            throw new IllegalArgumentException("param is invalid");
        }
        // 从redirectUrl中解析出baseUrl，相当于重定向后的host
        Uri uri = Uri.parse(param.getRedirectUrl());
        ServerConfig.setBaseUrl(uri.getScheme() + "://" + uri.getHost());
        if (TextUtils.isEmpty(ServerConfig.baseUrl)) {
            throw new IllegalStateException("baseUrl is null");
        }
        // The launching Context comes from the caller object: an androidx Fragment gives its
        // context, a platform Fragment its activity, and anything else must itself be a Context or
        // the cast throws.
        Context context;
        boolean isFragment = ctx instanceof Fragment;
        if (isFragment) {
            context = ((Fragment) ctx).getContext();
        } else if (ctx instanceof android.app.Fragment) {
            context = ((android.app.Fragment) ctx).getActivity();
        } else {
            context = (Context) ctx;
        }
        Intent intent = new Intent(context, VdiActivity.class);
        intent.putExtra("vdiParam", param);
        LogUtils.info("VdiSdk", "startVdi:" + System.currentTimeMillis());
        // requestCode reaches the caller only for an Activity or either fragment type; other
        // Context types start the activity in a new task without a result.
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else if (isFragment) {
            ((Fragment) ctx).startActivityForResult(intent, requestCode);
        } else if (ctx instanceof android.app.Fragment) {
            ((android.app.Fragment) ctx).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Vdi启动后开始上报
        ReportTracker tracker = ReportManager.tracker;
        // Reporting runs only after the activity start call and re-parses the redirect URL to read
        // its query parameters; each of them is null when absent.
        Uri redirectUri = Uri.parse(param.getRedirectUrl());
        String appId = redirectUri.getQueryParameter("appId");
        WbaService wbaService = tracker.reporter.wbaService;
        wbaService.params.setSubAppId(appId);
        Context appContext = WbaService.appContext;
        if (appContext != null) {
            // The sub-app id is persisted in a preferences file named by the analytics app id, and
            // commit writes synchronously on this thread. This is skipped when WbaService has no
            // app context, while the in-memory setSubAppId above still applies.
            SharedPreferences.Editor editor = appContext.getSharedPreferences(wbaService.params.getAppId(), 0).edit();
            editor.putString("subAppId", appId);
            editor.commit();
        }
        String site = redirectUri.getQueryParameter("site");
        String daId = redirectUri.getQueryParameter("daId");
        VdiEnvData.put("daId", daId);
        VdiEnvData.put("site", site);
        tracker.setOpenId(param.getOpenId());
        String accessWay = redirectUri.getQueryParameter("accessWay");
        HashMap<String, Object> map = new HashMap<>();
        // Missing query parameters are sent as empty strings, so appId, site and accessWay keys
        // are always present in the event.
        map.put("appId", appId == null ? "" : appId);
        map.put("site", site == null ? "" : site);
        map.put("accessWay", accessWay == null ? "" : accessWay);
        // The analytics params take daId as their open id, while the tracker itself got its open
        // id from param a few lines above.
        tracker.reporter.wbaService.params.setOpenId(daId);
        tracker.report(context, "showVdi", daId, map);
    }

    /**
     * 打开文件管理
     */
    public static void openFileManager(Context context, FileManagerParam param) {
        // Launches FileManagerActivity with param as the "param" extra. It then sets the tracker's
        // open id from param and reports a clickFileManager event with no id or extra fields;
        // param must be non-null because its open id is read.
        LogUtils.info("VdiSdk", "openFileManager:" + System.currentTimeMillis());
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra("param", param);
        context.startActivity(intent);

        ReportManager.tracker.setOpenId(param.getOpenId());
        ReportManager.tracker.reporter.report(context, "clickFileManager", null, null);
    }

    /**
     * Deletes the plain files directly inside the cache subdirectory resolved by FileLoader;
     * nested directories and their contents are left in place, and delete results are not checked.
     */
    public static void clearCache(Context context, String subDir) {
        File dir = FileLoader.ensureCacheDir(context, subDir);
        if (dir.isDirectory() && dir.exists()) {
            File[] files = dir.listFiles((pathname) -> pathname.isFile());
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 根据context计算vdi可用的屏幕尺寸（单位dp）
     */
    public static Size getVdiScreenSize(Context context) {
        // Without a context a fixed 360 x 698 dp size is returned.
        if (context == null) return new Size(360, 698);

        // The 44 dp toolbar converted to pixels for the current density, e.g. 132 px at density
        // 3.0; it is subtracted from the height in both branches below.
        int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
        LogUtils.debug("VdiSdk", "toolbarHeight：" + toolbarHeight);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point point = new Point();
        display.getRealSize(point);
        LogUtils.debug("ValueUtils", "realSize:" + point);
        Point size = new Point();
        display.getSize(size);
        LogUtils.debug("ValueUtils", "size:" + size);
        Size screenSize = null;
        boolean success = false;
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            View content = window.findViewById(android.R.id.content);
            int cHeight = content.getHeight();
            // The content view height is used only when it is laid out and covers more than four
            // fifths of the decor view. With a 2000 px decor, content of 1800 px passes
            // (2000-1800=200 < 400) and 1500 px does not. The two flag checks inside only log.
            if (cHeight > 0 && window.getDecorView().getHeight() - cHeight < window.getDecorView().getHeight() / 5) {
                if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
                    LogUtils.debug("ValueUtils", "is translucentStatus");
                }
                if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                    LogUtils.debug("ValueUtils", "is fullScreen");
                }

                LogUtils.debug("ValueUtils", "get screen size by content view:" + window.getDecorView().getHeight());
                // Width is the full real display width; height is the content height minus the
                // toolbar.
                screenSize = new Size(point.x - 0, cHeight - toolbarHeight);
                success = true;
            }
        }
        if (!success) {
            // Fallback path: real display height minus navigation bar, status bar and toolbar. The
            // navigation bar is subtracted only when the system reports config_showNavigationBar
            // as true, and a failed lookup leaves that height at 0.
            int statusBarHeight = 0;
            int naviBarHeight = 0;
            try {
                int rid = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                if (rid != 0 && context.getResources().getBoolean(rid)) {
                    int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    naviBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                LogUtils.warn("ValueUtils", "getNaviHeight:" + e);
            }
            try {
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                LogUtils.warn("ValueUtils", "getStatusBarHeight:" + e);
            }

            int width = point.x - 0;
            // Example at density 3.0: 2340 - 144 navigation - 72 status - 132 toolbar = 1992 px.
            int height = point.y - naviBarHeight - toolbarHeight - statusBarHeight;

            LogUtils.debug("ValueUtils", "screenSize：" + point.x + "," + point.y);
            LogUtils.debug("ValueUtils", "statusBar height:" + statusBarHeight);
            LogUtils.debug("ValueUtils", "naviBar height:" + naviBarHeight);


            screenSize = new Size(width, height);
        }
        LogUtils.debug("VdiSdk", "vdiScreenSize:" + screenSize);
        // Pixels become dp by dividing by the display density and rounding, with the same factor
        // on both axes: 1080 x 1992 px at density 3.0 gives 360 x 664 dp.
        float widthDpi = context.getResources().getDisplayMetrics().density;
        float heightDpi = widthDpi;
        LogUtils.debug("VdiSdk", "densityDpi:%s", widthDpi);
        return new Size(Math.round(screenSize.getWidth() / widthDpi), Math.round(screenSize.getHeight() / heightDpi));
    }

}
