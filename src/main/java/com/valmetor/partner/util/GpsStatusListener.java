/*
 * Prints GPS provider events to standard output: status changes, the provider being enabled or
 * disabled, and the time, longitude, latitude and altitude of each new fix. The helper passed in
 * is only stored.
 */
package com.valmetor.partner.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class GpsStatusListener implements LocationListener {

    final GpsLocationHelper helper;

    GpsStatusListener(GpsLocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

        // Status codes other than these three provider constants fall through and print nothing.
        if (status == LocationProvider.AVAILABLE) {
            System.out.println("当前GPS状态：可见的\n");

        } else if (status == LocationProvider.OUT_OF_SERVICE) {
            System.out.println("当前GPS状态：服务区外\n");

        } else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            System.out.println("当前GPS状态：暂停服务\n");

        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        System.out.println("当前GPS状态：开启\n");

    }

    @Override
    public void onProviderDisabled(String provider) {
        System.out.println("当前GPS状态：禁用\n");

    }

    @Override
    public void onLocationChanged(Location location) {

        // location must be non-null, since each getter is called on it directly; the time is
        // printed as a raw number with no formatting.
        System.out.println("时间：" + location.getTime());
        System.out.println("经度：" + location.getLongitude());
        System.out.println("纬度：" + location.getLatitude());
        System.out.println("海拔：" + location.getAltitude());
    }


}
