/*
 * Pairs a list of Device objects with an integer device type; the constructor and setter store the
 * given list reference itself, so callers share it.
 */
package com.valmetor.partner.bean;

import java.util.List;

public class EventDeviceList {
	private int DeviceType;
	private List<Device> lDevices;

	public EventDeviceList(List<Device> ldevices, int DeviceType) {
		this.lDevices = ldevices;
		this.DeviceType = DeviceType;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int DeviceType) {
		this.DeviceType = DeviceType;
	}

	public List<Device> getlDevices() {
		return lDevices;
	}

	public void setlDevices(List<Device> lDevices) {
		this.lDevices = lDevices;
	}

}
