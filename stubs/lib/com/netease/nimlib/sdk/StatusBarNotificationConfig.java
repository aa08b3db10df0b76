// Stand-in for the NIM IM SDK's StatusBarNotificationConfig: plain fields, read by MsgService's notification of a
// received message (small icon, entrance activity).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public Class<? extends Activity> notificationEntrance;
    public NotificationFoldStyle notificationFoldStyle = NotificationFoldStyle.ALL;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
}
