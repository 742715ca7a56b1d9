/*
 * Serializable pair of lat and lng strings with no accessors.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class WeatherLatLngInfo implements Serializable {
    private String lat;
    private String lng;

}
