/*
 * Forwards location updates from the service to the cycling team screen's presenter, reaching the
 * activity through the service connection; weather reports are ignored.
 */
package com.valmetor.partner.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.valmetor.partner.MoguService;

class CycleLocationListener implements MoguService.LocationWeatherListener {

    final CycleTeamActivity.MoguServiceConnection outer;

    CycleLocationListener(CycleTeamActivity.MoguServiceConnection outer) {
        this.outer = outer;
    }

    @Override
    public void onLocation(AMapLocation location) {
        // Each fix is passed on as received, with no filtering here.
        outer.activity.presenter.onLocationChanged(location);
    }

    @Override
    public void onWeatherLive(LocalWeatherLive live) {}
}
