package com.rensavex.report.webanalytics;

/**
 * Launch and session times of the analytics service. WbaService.init fills it under its lock.
 */
public class SessionTracker {
    public static final String TAG = "SessionTracker";
    public long firstLaunchTime;
    public Long sessionCount;
    public long sessionStartTime;
}
