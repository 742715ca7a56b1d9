// Stand-in for the AMap SDK (weather server is not available here).
package com.amap.api.services.weather;

/** The app asks only for live weather; this type only reaches its listeners' signatures. */
public class LocalWeatherForecastResult {
}
