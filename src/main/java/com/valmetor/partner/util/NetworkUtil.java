/*
 * Static checks for a connected active network and an enabled GPS provider, plus a jump to the
 * location settings. An instance method resolves a host name and logs the address it finds.
 */
package com.valmetor.partner.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network and GPS state checks.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service or no active network all give false rather than an
        // exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Opens the system location settings. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Looks the host name up (a DNS warm-up); throws when it cannot be resolved. */
    public InetAddress resolveHost(String host) throws UnknownHostException {
        // A host name needs a blocking DNS lookup, so this belongs off the main thread, where
        // Android refuses network work.
        InetAddress address = InetAddress.getByName(host);
        LogUtil.logInfo(host + " -> " + address.getHostAddress());
        return address;
    }
}
