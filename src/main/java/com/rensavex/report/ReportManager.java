package com.rensavex.report;

/**
 * Holds the SDK's one report tracker.
 */
public class ReportManager {
    public static ReportTracker tracker = new ReportTracker();
}
