// Stand-in for Baidu speech SDK's SpeechLogger (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
    private static final String TAG = "SpeechSynthesizer";

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
