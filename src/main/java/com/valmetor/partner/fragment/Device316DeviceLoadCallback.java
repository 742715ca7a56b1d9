/*
 * Applies a loaded device record to the fragment. Non-null data marks the device open, turns the
 * switch on and copies the sensor id, user id and nickname into the fragment's existing device.
 * Null data turns the switch off and marks the device closed.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceAlarmCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

class Device316DeviceLoadCallback implements DeviceAlarmCallback {
	final Device316FragmentBefore5000 fragment;

	Device316DeviceLoadCallback(Device316FragmentBefore5000 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void deliver(MoguData<Device> data) {
		if (data.getData() != null) {
			fragment.deviceOpen = true;
			fragment.device.setGsensorId(data.getData().getGsensorId());
			fragment.updateSwitchState(true);
			fragment.device.setUserId(data.getData().getUserId());
			fragment.device.setNickname(data.getData().getNickname());
			fragment.showProgress(false);
		} else {
			// Progress is hidden only in the non-null branch, so a null reply leaves it as it was.
			fragment.updateSwitchState(false);
			fragment.deviceOpen = false;
		}
	}
}
