// Stand-in for the renamed-package tracking SDK's TrackingConfig (see Tracking): app id, key, device id, mode, channel.
package tracking;

public class TrackingConfig {
    public final String appId;
    public final String key;
    public final String deviceId;
    public final int mode;
    public final String channel;

    private TrackingConfig(Builder b) {
        appId = b.appId;
        key = b.key;
        deviceId = b.deviceId;
        mode = b.mode;
        channel = b.channel;
    }

    public static class Builder {
        private final String appId;
        private final String key;
        private String deviceId;
        private int mode;
        private String channel;

        public Builder(String appId, String key) {
            this.appId = appId;
            this.key = key;
        }

        public Builder setBDDeviceID(String deviceId) { this.deviceId = deviceId; return this; }
        public Builder setMode(int mode) { this.mode = mode; return this; }
        public Builder setChannel(String channel) { this.channel = channel; return this; }
        public TrackingConfig build() { return new TrackingConfig(this); }
    }
}
