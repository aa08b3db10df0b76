package com.rensavex.report.webanalytics;

import java.util.Map;

/**
 * One analytics event in a report batch. Field names are the wire names.
 */
public class WBSAEvent {
    public String event;
    public String da_id;
    public String open_id;
    public long ts;
    public long session_start;
    public Map<String, Object> attributes;

    public WBSAEvent(String event, String daId, String openId, long ts, long sessionStart, Map<String, Object> attributes) {
        this.event = event;
        this.da_id = daId;
        this.open_id = openId;
        this.ts = ts;
        this.session_start = sessionStart;
        this.attributes = attributes;
    }
}
