/*
 * Pairs a temperature record, held in field f, with a latitude/longitude record, held in field c;
 * the accessors expose them under longer names than the fields.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class WeatherData implements Serializable{

	private static final long serialVersionUID = 1L;
	private  WeatherTemperatureInfo f;
	private  WeatherLatLngInfo c;
	
	
	public WeatherTemperatureInfo getWeatherTemperatureInfo() {
		return f;
	}
	public void setWeatherTemperatureInfo(
			WeatherTemperatureInfo weatherTemperatureInfo) {
		this.f = weatherTemperatureInfo;
	}
	
	
	public WeatherLatLngInfo getWeatherLatLngInfo() {
		return c;
	}
	public void setWeatherLatLngInfo(WeatherLatLngInfo weatherLatLngInfo) {
		this.c = weatherLatLngInfo;
	}
	
	
	
}
