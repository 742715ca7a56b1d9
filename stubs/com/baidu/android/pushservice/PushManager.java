// Stand-in for Baidu push's PushManager (push service); written from this app's calls.
package com.baidu.android.pushservice;

import android.content.Context;

/** No push service here: the app never starts push work, so stopping and unbinding do nothing. */
public class PushManager {

    public static void stopWork(Context context) {
    }

    public static void unbind(Context context) {
    }
}
