/*
 * Collects phone identifiers and build and screen facts as plain values. The two telephony ids
 * fall back to "" when the service is missing, the id is null, or the permission is refused; the
 * other values come straight from resources or Build.
 */
package com.valmetor.partner.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Phone facts sent with sign-in and registration: IMSI, IMEI, app version, screen, model, OS.
 * Ids the app may not read come back as "".
 */
public class DeviceInfo {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        // Catching SecurityException turns a refused phone-state permission into "" instead of a
        // crash.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Each call builds a new VersionHelper for the given context.
     */
    public static int getVersionCode(Context context) {
        return new VersionHelper(context).getVersionCode();
    }

    /** width*height in pixels. */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A screen 1080 pixels wide and 1920 high gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
