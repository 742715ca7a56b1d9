/*
 * Forwards each location fix from the service to the follow activity's updateLocation, reaching
 * the activity through the service connection that created this listener. Weather updates are
 * accepted and ignored.
 */
package com.valmetor.partner.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.valmetor.partner.MoguService;

class GpsFollowLocationListener implements MoguService.LocationWeatherListener {
    final GpsFollowServiceConnection parent;
    GpsFollowLocationListener(GpsFollowServiceConnection parent) {
        this.parent = parent;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        parent.activity.updateLocation(aMapLocation);
    }

    @Override
    public void onWeatherLive(LocalWeatherLive w) {

    }
}
