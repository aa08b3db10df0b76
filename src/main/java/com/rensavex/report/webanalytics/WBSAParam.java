/*
 * Gathers the per-app and per-device fields that go with each analytics report, with the events
 * attached in batch. Gson reads fields by reflection, not getters, so renaming a field changes the
 * JSON key the server gets. The accessors only wrap the fields.
 */
package com.rensavex.report.webanalytics;

import java.util.List;

/**
 * Common fields of every web analytics report, sent as the JSON body together with the event
 * batch. Field names are the wire names.
 */
public class WBSAParam {
    public String app_id;
    public String sub_app_id;
    public String open_id;
    public String app_bundle_id;
    public String app_version;
    /**
     * These two defaults are set on every new instance and are reported unless they are
     * overwritten.
     */
    public String wa_version = "1.4.5";
    public String metrics_os = "android";
    public String metrics_os_version;
    public String metrics_device;
    public String metrics_carrier;
    public String metrics_resolution;
    public String metrics_density;
    public String metrics_locale;
    public String timezone;
    /**
     * app_id, field_y_1 and batch have no setter, so callers assign them directly.
     */
    public String field_y_1;
    /**
     * Gson leaves null fields out by default, so an unset batch or metric is dropped from the JSON
     * rather than sent as null.
     */
    public List<WBSAEvent> batch;

    public String getAppId() {
        return app_id;
    }

    public String getSubAppId() {
        return sub_app_id;
    }

    public void setSubAppId(String subAppId) {
        this.sub_app_id = subAppId;
    }

    public String getOpenId() {
        return open_id;
    }

    public void setOpenId(String openId) {
        this.open_id = openId;
    }

    public String getAppBundleId() {
        return app_bundle_id;
    }

    public void setAppBundleId(String appBundleId) {
        this.app_bundle_id = appBundleId;
    }

    public String getAppVersion() {
        return app_version;
    }

    public void setAppVersion(String appVersion) {
        this.app_version = appVersion;
    }

    public void setMetricsOsVersion(String osVersion) {
        this.metrics_os_version = osVersion;
    }

    public void setMetricsDevice(String device) {
        this.metrics_device = device;
    }

    public void setMetricsCarrier(String carrier) {
        this.metrics_carrier = carrier;
    }

    public void setMetricsResolution(String resolution) {
        this.metrics_resolution = resolution;
    }

    public void setMetricsDensity(String density) {
        this.metrics_density = density;
    }

    public void setMetricsLocale(String locale) {
        this.metrics_locale = locale;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
