// Stand-in for the AMap SDK (location servers are not available here).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK's older location entry point: one stand-in fix per request, on the main looper, until removed. */
public class LocationManagerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(AMapLocationClient.standInFix());
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        removeUpdates(null);
    }
}
