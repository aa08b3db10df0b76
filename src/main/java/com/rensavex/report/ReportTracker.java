package com.rensavex.report;

import android.content.Context;
import android.os.Handler;

import com.rensavex.base.LogUtils;
import com.rensavex.report.webanalytics.WBSAEvent;
import com.rensavex.report.webanalytics.WBSAParam;
import com.rensavex.report.webanalytics.WbaService;

import java.util.HashMap;
import java.util.Map;

/**
 * Front end of the SDK's event reporting: turns each event into a WBSAEvent and hands it to the
 * web analytics service on its worker thread.
 */
public class ReportTracker {

    public final Reporter reporter = new Reporter();

    /**
     * The user's openId, sent with every event.
     */
    public void setOpenId(String openId) {
        reporter.openId = openId;
    }

    public void report(Context context, String event, String daId, HashMap<String, Object> attributes) {
        reporter.report(context, event, daId, attributes);
    }

    public void track(Context context, String event, String daId, Map<String, Object> attributes) {
        reporter.report(context, event, daId, attributes);
    }

    public static class Reporter {
        public final WbaService wbaService = new WbaService();
        public final Env env = new Env(wbaService.params);
        public volatile String openId;

        /**
         * The service is initialised on the first report that has a context. The report itself
         * runs on the service's worker thread, since it may send the batch over the network.
         */
        public void report(Context context, String event, String daId, Map<String, Object> attributes) {
            if (wbaService.eventHandler == null) {
                wbaService.init(context);
            }
            Handler handler = wbaService.eventHandler;
            if (handler == null) {
                LogUtils.warn("ReportTracker", "report " + event + " before init, dropped");
                return;
            }
            long sessionStart;
            synchronized (wbaService.session) {
                sessionStart = wbaService.session.sessionStartTime;
            }
            Map<String, Object> attrs = attributes == null ? new HashMap<>() : new HashMap<>(attributes);
            WBSAEvent wbsaEvent = new WBSAEvent(event, daId, openId, System.currentTimeMillis(), sessionStart, attrs);
            LogUtils.debug("ReportTracker", "report:" + event + "," + daId);
            handler.post(() -> WbaService.reportEvent(wbaService, wbsaEvent));
        }
    }

    /**
     * The reporting environment; commonInfo is the params sent with every batch.
     */
    public static class Env {
        public final WBSAParam commonInfo;

        public Env(WBSAParam commonInfo) {
            this.commonInfo = commonInfo;
        }
    }
}
