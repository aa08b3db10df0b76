// Stand-in for a renamed-package tracking (attribution) SDK: its real vendor reports events to its server, which is
// not reachable here. One instance per app id keeps the ids and the events in memory and logs each event.
package tracking;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracking {
    private static final Map<String, Tracking> instances = new HashMap<>();

    private final String appId;
    private final List<String> events = new ArrayList<>();
    private TrackingConfig config;
    private String deviceId;
    private String installId;

    private Tracking(String appId) { this.appId = appId; }

    public static synchronized void init(Context context, TrackingConfig config) {
        Tracking t = get(config.appId);
        t.config = config;
        if (config.deviceId != null && !config.deviceId.isEmpty()) t.deviceId = config.deviceId;
    }

    /** The instance for appId, made on first use (also before init). */
    public static synchronized Tracking get(String appId) {
        return instances.computeIfAbsent(appId, Tracking::new);
    }

    public synchronized void setDeviceId(String id) { deviceId = id; }

    public synchronized void setInstallId(String id) { installId = id; }

    public synchronized void onEvent(String event) {
        events.add(event);
        Log.d("Tracking", appId + " event " + event + " device=" + deviceId + " install=" + installId);
    }
}
