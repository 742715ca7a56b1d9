// Stand-in for Bugly's CrashReport (crash reporting service); written from this app's calls.
package com.tencent.bugly.crashreport;

import android.content.Context;

/** No crash-reporting service here: initialising does nothing. */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
