// Stand-in for a renamed-package analytics SDK (its real vendor registers the device with its server, which is not
// reachable here). init makes a device id and an install id and keeps them in memory for this process; observers
// get onIdLoaded once the ids exist (at once when added after init).
package analytics;

import android.content.Context;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Analytics {
    private static final List<IdObserver> observers = new CopyOnWriteArrayList<>();
    private static AnalyticsConfig config;
    private static String deviceId;
    private static String installId;

    private Analytics() {}

    public static void init(Context context, AnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
        if (deviceId != null || !analyticsConfig.isEnabled()) return;
        deviceId = UUID.randomUUID().toString();
        installId = UUID.randomUUID().toString();
        for (IdObserver o : observers) o.onIdLoaded(deviceId, installId, null);
    }

    public static void addObserver(IdObserver observer) {
        observers.add(observer);
        if (deviceId != null) observer.onIdLoaded(deviceId, installId, null);
    }

    /** The device id, or "" before init. */
    public static String getDeviceId() { return deviceId == null ? "" : deviceId; }
}
