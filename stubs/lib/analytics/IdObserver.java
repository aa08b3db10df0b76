// Stand-in for the renamed-package analytics SDK's IdObserver: told when the device/install ids are known.
package analytics;

import org.json.JSONObject;

public interface IdObserver {
    void onIdLoaded(String deviceId, String installId, String ssid);
    void onIdsUpdated(String oldVids, String newVids);
    void onConfigLoaded(boolean changed, JSONObject config);
    void onRemoteIdLoaded(boolean changed, String oldDeviceId, String newDeviceId, String oldInstallId,
                          String newInstallId, String oldSsid, String newSsid);
    void onConfigChanged(boolean changed, JSONObject config);
}
