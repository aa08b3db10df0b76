// Stand-in for the NIM IM SDK's NIMUtil: tells whether this is the app's main process (its name equals the package name).
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import java.util.List;

public final class NIMUtil {
    private NIMUtil() {}

    /** 1: main process, 0: another process, -1: the process name is not known here. */
    public static int isMainProcessPure(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        if (name == null || name.isEmpty()) return -1;
        return name.equals(context.getPackageName()) ? 1 : 0;
    }

    /** Looks this pid up among the running processes; with no entry for it, the JVM's one process counts as main. */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == Process.myPid()) return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
