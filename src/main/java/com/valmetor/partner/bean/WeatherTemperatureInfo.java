/*
 * Wraps one list of Weather entries, kept in f1 and returned by reference.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class WeatherTemperatureInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<Weather> f1;

	public List<Weather> getF1() {
		return f1;
	}

	public void setF1(List<Weather> f1) {
		this.f1 = f1;
	}
}
