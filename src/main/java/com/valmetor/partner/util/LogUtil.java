/*
 * Writes Android log lines only while ServerConfig.debugMode is on. The three synchronized methods
 * tag each line with the caller's file name and prefix it with the caller's method and line
 * number.
 */
package com.valmetor.partner.util;

import android.util.Log;

import app.config.ServerConfig;

public class LogUtil {

    /**
     * Shared scratch state that captureCaller writes and the logger reads straight after.
     * Synchronizing the three methods keeps one caller's values from mixing with another's.
     */
    static String fileName;
    static String methodName;
    static int lineNumber;

    private static String formatMessage(String message) {
        StringBuffer buffer = new StringBuffer();

        buffer.append("[");
        buffer.append(methodName);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append("]");
        buffer.append(message);

        return buffer.toString();
    }

    private static void captureCaller(StackTraceElement[] stackElements) {
        // Index 0 is the logging method that created the Throwable, so index 1 is whoever called
        // that method.
        fileName = stackElements[1].getFileName();
        methodName = stackElements[1].getMethodName();
        lineNumber = stackElements[1].getLineNumber();
    }

    public static synchronized void logError(String message) {
        if (ServerConfig.debugMode) {
            captureCaller(new Throwable().getStackTrace());
            Log.e(fileName, formatMessage(message));
        }
    }

    public static synchronized void logInfo(String message) {
        if (ServerConfig.debugMode) {
            captureCaller(new Throwable().getStackTrace());
            Log.i(fileName, formatMessage(message));
        }
    }

    public static synchronized void logDebug(String message) {
        if (ServerConfig.debugMode) {
            captureCaller(new Throwable().getStackTrace());
            Log.d(fileName, formatMessage(message));
        }
    }

    public static void infoWithTag(String TAG, String message) {
        if (ServerConfig.debugMode) {
            Log.i(TAG, message);
        }
    }

    public static void infoTagged(String TAG, String message) {
        if (ServerConfig.debugMode) {
            Log.i(TAG, message);
        }
    }
}
