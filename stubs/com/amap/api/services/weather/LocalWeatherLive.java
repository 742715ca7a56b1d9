// Stand-in for the AMap SDK (weather server is not available here).
package com.amap.api.services.weather;

/**
 * Keeps fewer readings than the SDK class, which also gives the province and report time.
 */
public class LocalWeatherLive {
    private final String city;
    private final String weather;
    private final String temperature;
    private final String windDirection;
    private final String windPower;
    private final String humidity;

    public LocalWeatherLive(String city, String weather, String temperature, String windDirection,
                            String windPower, String humidity) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
        this.windDirection = windDirection;
        this.windPower = windPower;
        this.humidity = humidity;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }
}
