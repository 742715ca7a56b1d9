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
	 * Type 1 orders by latitude and type 2 by longitude. Returns 1 only when lhs is strictly
	 * greater on that axis, otherwise -1.
	 */
	@Override
	public int compare(LatLng lhs, LatLng rhs) {
		int i = -1;
		if (type == 1) {
			if (lhs.latitude > rhs.latitude)
				i = 1;
		} else if (type == 2) {
			if (lhs.longitude > rhs.longitude)
				i = 1;
		}
		return i;

	}

}
