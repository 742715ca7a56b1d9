// Stand-in for the AMap SDK (location servers are not available here).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

/** As in the SDK this extends LocationListener; the platform callbacks default to no-ops here. */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    @Override
    default void onLocationChanged(Location location) {
    }
}
