package com.valmetor.partner.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether a package has a running process.
 */
public class ProcessUtil {

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName) || process.processName.startsWith(packageName + ":")) {
                return true;
            }
        }
        return false;
    }
}
