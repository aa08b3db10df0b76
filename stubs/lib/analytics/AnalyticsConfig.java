// Stand-in for the renamed-package analytics SDK's AnalyticsConfig (see Analytics): app id, channel and switches.
package analytics;

public class AnalyticsConfig {
    private final String appId;
    private final String channel;
    private boolean enabled = true;
    private int mode;

    public AnalyticsConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setMode(int mode) { this.mode = mode; }
    public boolean isEnabled() { return enabled; }
}
