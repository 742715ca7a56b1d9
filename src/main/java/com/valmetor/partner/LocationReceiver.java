package com.valmetor.partner;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;

/**
 * Receives LocationService's fixes and the live weather of each fix's city.
 */
public interface LocationReceiver {
    void onLocationReceived(AMapLocation location);

    void onWeatherReceived(LocalWeatherLive weatherLive);
}
