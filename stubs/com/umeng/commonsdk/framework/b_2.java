package com.umeng.commonsdk.framework;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Stand-in for UMeng common's process helper (obfuscated commonsdk.framework.b_2): the name of the
 * process this code runs in, or null when it can't be found.
 */
public class b_2 {
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
