/*
 * start registers the one GpsStatusListener for GPS updates at most every 1000 ms or every 1 m
 * moved, and stop removes it. Location permission must already be granted, or
 * requestLocationUpdates throws SecurityException.
 */
package com.valmetor.partner.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;

/**
 * Listens to the GPS provider with a GpsStatusListener (updates every second or 1 m).
 */
public class GpsLocationHelper {

    final LocationManager locationManager;
    final GpsStatusListener listener = new GpsStatusListener(this);

    public GpsLocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, listener);
    }

    public void stop() {
        locationManager.removeUpdates(listener);
    }
}
