package com.valmetor.partner.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.Comparator;

public class LatLngCompartor implements Serializable, Comparator<LatLng> {
	private static final long serialVersionUID = 1L;
	private int type;

	public LatLngCompartor(int type) {
		this.type = type;
	}

	/**
	 * Type 1 orders by latitude and type 2 by longitude. Returns a positive value when lhs is
	 * greater on that axis, a negative value when it is smaller, and 0 when equal or for any other type.
	 */
	@Override
	public int compare(LatLng lhs, LatLng rhs) {
		int i = 0;
		if (type == 1) {
			i = Double.compare(lhs.latitude, rhs.latitude);
		} else if (type == 2) {
			i = Double.compare(lhs.longitude, rhs.longitude);
		}
		return i;

	}

}
