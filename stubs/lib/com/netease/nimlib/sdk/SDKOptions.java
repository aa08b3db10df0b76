// Stand-in for the NIM IM SDK's SDKOptions: plain option fields (the stand-in IM reads only
// statusBarNotificationConfig).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean asyncInitSDK;
    public boolean useXLog;
    public String sdkStorageRootPath;
    public boolean disableAwake;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
