// Stand-in for the NIM IM SDK's NotificationFoldStyle: how message notifications are grouped.
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle { ALL, EXPAND, CONTACT }
