/*
 * Sets up an analytics reporter and sends events to a configured report endpoint. init resolves an
 * application Context and fills the shared WBSAParam from SharedPreferences and device data. It
 * resets the SessionTracker and starts a background HandlerThread whose Handler marks
 * initialization as complete. reportEvent reads the same params: it queues events while
 * ServerConfig has no report URL, and once one exists it POSTs the new event together with
 * everything queued as one JSON body.
 */
package com.rensavex.report.webanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rensavex.base.LogUtils;
import com.rensavex.base.ServerConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WbaService {
    public static final String TAG = "e";
    public static Context appContext;
    /**
     * Holds events recorded before a report URL was configured; reportEvent drains it into the
     * next batch it sends.
     */
    public List<WBSAEvent> pendingEvents;
    public WBSAParam params;
    /**
     * Non-null only after a successful init, which makes it the guard against initializing twice.
     */
    public volatile Handler eventHandler;
    public volatile boolean enabled;
    public SessionTracker session;

    public WbaService() {
        params = new WBSAParam();
        session = new SessionTracker();
        enabled = true;
        pendingEvents = new ArrayList<>();
    }

    /**
     * A null context falls back to the static appContext stored by an earlier init; otherwise its
     * application context is preferred, and the context itself is returned when that is null.
     */
    public static Context resolveContext(Context context) {
        if (context != null) {
            if (context.getApplicationContext() != null) {
                return context.getApplicationContext();
            }
        } else {
            return appContext;
        }
        return context;
    }

    /**
     * Synchronized, so concurrent callers cannot both pass the eventHandler check below and start
     * two handler threads.
     */
    public synchronized void init(Context context) {
        LogUtils.debug(TAG, "Init WBAService!");
        if (eventHandler != null) {
            LogUtils.warn(TAG, "already has eventHandler,return!");
            return;
        }
        Context resolvedContext = resolveContext(context);
        // Returning here leaves eventHandler null, so a later call with a usable context can still
        // initialize.
        if (resolvedContext == null) {
            LogUtils.error(TAG, "context is null, unable to init wba sdk");
            return;
        }
        if (resolvedContext.getApplicationContext() != null) {
            appContext = resolvedContext.getApplicationContext();
        } else {
            appContext = resolvedContext;
        }
        // Preference values are only used to fill params fields that are still empty, so values
        // set on params before init take precedence.
        SharedPreferences sharePreference = resolvedContext.getSharedPreferences(params.getAppId(), Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(params.getSubAppId())) {
            String sid = sharePreference.getString("subAppId", null);
            if (!TextUtils.isEmpty(sid)) {
                params.setSubAppId(sid);
            }
        }
        if (TextUtils.isEmpty(params.getAppBundleId())) {
            // The stored "appName" is preferred, then openId as the default, then the package name
            // when both are empty.
            String appName = sharePreference.getString("appName", params.getOpenId());
            if (!TextUtils.isEmpty(appName)) {
                params.setAppBundleId(appName);
            } else {
                params.setAppBundleId(resolvedContext.getPackageName());
            }
        }
        if (TextUtils.isEmpty(params.getAppVersion())) {
            String appVersion = sharePreference.getString("appVersion", null);
            if (!TextUtils.isEmpty(appVersion)) {
                params.setAppVersion(appVersion);
            } else {
                // Falls back to the cached package version name, looked up once
                String version = null;
                // The package lookup runs only while the cached DeviceInfo.versionName is empty; a
                // null versionName becomes "", and if the lookup throws, the cached value is used
                // as it stands.
                if (TextUtils.isEmpty(DeviceInfo.versionName)) {
                    try {
                        DeviceInfo.versionName = resolvedContext.getPackageManager()
                                .getPackageInfo(resolvedContext.getPackageName(), 0).versionName;
                        if (DeviceInfo.versionName == null) {
                            version = "";
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        LogUtils.error(DeviceInfo.TAG, t.getMessage());
                    }
                }
                if (version == null) {
                    version = DeviceInfo.versionName;
                }
                params.setAppVersion(version);
            }
        }
        if (TextUtils.isEmpty(params.field_y_1)) {
            String agent = sharePreference.getString("field1", null);
            if (!TextUtils.isEmpty(agent)) {
                params.field_y_1 = agent;
            }
        }
        SessionTracker tracker = session;
        // Starts a fresh session on every init: firstLaunchTime and sessionStartTime are read from
        // two separate clock calls, and sessionCount is reset to 1. The inner lock on the same
        // monitor is reentrant.
        synchronized (tracker) {
            long now = System.currentTimeMillis();
            LogUtils.debug(SessionTracker.TAG, "new life on first:" + now);
            tracker.firstLaunchTime = now;
            tracker.sessionCount = 1L;
            LogUtils.debug(SessionTracker.TAG, "inn start new session.");
            long sessionStart;
            synchronized (tracker) {
                sessionStart = tracker.sessionStartTime = System.currentTimeMillis();
            }
            LogUtils.debug(SessionTracker.TAG, "new session:" + sessionStart);
        }
        params.setMetricsOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        params.setMetricsDevice(Build.MODEL);
        TelephonyManager tm = (TelephonyManager) resolvedContext.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = tm.getNetworkOperatorName();
        params.setMetricsCarrier(carrierName);
        int width = DeviceInfo.getDisplayMetrics(resolvedContext).widthPixels;
        int height = DeviceInfo.getDisplayMetrics(resolvedContext).heightPixels;
        float density = DeviceInfo.getDisplayMetrics(resolvedContext).density;
        // Gives a width-by-height string such as "1080x2340" in pixels.
        params.setMetricsResolution(width + "x" + height);
        params.setMetricsDensity(String.valueOf(density));
        Locale locale = resolvedContext.getResources().getConfiguration().locale;
        // Joins language and country, for example "en" and "US" into "en_US".
        params.setMetricsLocale(locale.getLanguage() + "_" + locale.getCountry());
        String tz = null;
        try {
            // Short display name of the default zone without daylight saving; if it throws, the
            // timezone is set to null.
            tz = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setTimezone(tz);
        HandlerThread thread = new HandlerThread("WBAService");
        thread.start();
        // Assigned only after the thread's looper is ready, so eventHandler is never seen pointing
        // at an unstarted thread.
        eventHandler = new Handler(thread.getLooper());
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                ReportWBSAEvents.getInstance();
                LogUtils.debug(TAG, "Init WBAService success!");
            }
        });
    }

    /**
     * Queues the event while no report URL is configured; otherwise posts it together
     * with all queued events.
     */
    public static void reportEvent(WbaService service, WBSAEvent event) {
        // When no URL is configured, the event is only queued and nothing is sent.
        if (TextUtils.isEmpty(ServerConfig.getReportUrl())) {
            service.pendingEvents.add(event);
        } else {
            // The new event comes first, followed by the queued ones in their original order. The
            // queue is cleared before sending, and a failed send does not put these events back.
            ArrayList<WBSAEvent> batch = new ArrayList<>();
            batch.add(event);
            if (service.pendingEvents.size() > 0) {
                batch.addAll(service.pendingEvents);
                service.pendingEvents.clear();
            }
            ReportWBSAEvents.getInstance();
            WBSAParam param = service.params;
            HttpURLConnection connection = null;
            try {
                String reportUrl = ServerConfig.getReportUrl();
                String appId = param.app_id;
                String subAppId = param.sub_app_id;
                String waVersion = param.wa_version;
                String metricsOs = param.metrics_os;
                // The batch is attached to the shared params object, so the JSON body is the whole
                // params object with the events embedded. The four identifying fields are also
                // repeated in the query string.
                param.batch = batch;
                JsonConverter converter = ReportWBSAEvents.converter;
                StringBuilder builder = new StringBuilder();
                converter.toJson(builder, param);
                String body = builder.toString();
                connection = (HttpURLConnection) new URL(reportUrl + "?app_id=" + appId
                        + "&sub_app_id=" + subAppId + "&wa_version=" + waVersion + "&metrics_os=" + metricsOs)
                        .openConnection();
                try {
                    // The method name is a constant, so the ProtocolException is rethrown
                    // unchecked rather than handled.
                    connection.setRequestMethod("POST");
                } catch (ProtocolException e) {
                    throw new RuntimeException(e);
                }
                connection.setDoOutput(true);
                connection.setDoInput(true);
                ReportWBSAEvents.writeBody(connection, body);
                connection.connect();
                String code;
                String msg;
                // Success needs both HTTP 200 and the body's code "10000". Any other outcome falls
                // through to the failure log with either the body's code and message or the HTTP
                // status and message.
                if (connection.getResponseCode() == 200) {
                    String responseBody = ReportWBSAEvents.readBody(connection);
                    ReportWBSAEvents.SendEventResponse response = ReportWBSAEvents.converter.fromJson(responseBody,
                            ReportWBSAEvents.SendEventResponse.class);
                    if ("10000".equals(response.code)) {
                        LogUtils.debug("ReportWBAEvents", "report success");
                        return;
                    }
                    code = response.code;
                    msg = response.msg;
                } else {
                    code = String.valueOf(connection.getResponseCode());
                    msg = connection.getResponseMessage();
                }
                LogUtils.debug("ReportWBAEvents", "report onFailed:," + code + "," + msg);
            } catch (IOException e) {
                // Connection and I/O errors are logged with the code "-1" and are not rethrown to
                // the caller.
                LogUtils.debug("ReportWBAEvents", "report onFailed:," + "-1" + "," + "request connection failed");
            } finally {
                // Runs on every path, including the early return after a successful report.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
