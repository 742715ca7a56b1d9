/*
 * Serializable weather entry; day has no accessors, weather is read-only and temperature is
 * readable and settable.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Weather implements Serializable {
    private String day;
    private String weather;
    private String temperature;

    public String getWeather() { return weather; }
    public String getTemperature() { return temperature; }
    public void setTemperature(String temperature) { this.temperature = temperature; }
}
