/*
 * Applies a loaded device record to the fragment. Non-null data sets power on, sets the switch
 * image on and copies the sensor id, user id and nickname into the fragment's existing device.
 * Null data sets the image off and clears power.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceAlarmCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

class Device32DeviceLoadCallback implements DeviceAlarmCallback {
	final Device32Fragment fragment;

	Device32DeviceLoadCallback(Device32Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void deliver(MoguData<Device> data) {
		if (data.getData() != null) {
			fragment.powerOn = true;
			fragment.device.setGsensorId(data.getData().getGsensorId());
			fragment.updateSwitchImage(true);
			fragment.device.setUserId(data.getData().getUserId());
			fragment.device.setNickname(data.getData().getNickname());
			fragment.showProgress(false);
		} else {
			// Progress is hidden only in the non-null branch, so a null reply leaves it as it was.
			fragment.updateSwitchImage(false);
			fragment.powerOn = false;
		}
	}
}
