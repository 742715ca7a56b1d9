/*
 * Handles the reply to a disarm request. Progress is hidden and the notification under the request
 * code is cancelled before the status is checked, so both happen even on failure. Status 200
 * clears power and sets the switch image off; anything else shows the server message.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

class Device32DisarmCallback implements DeviceCallback {
	final Device32Fragment fragment;

	Device32DisarmCallback(Device32Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void deliver(MoguData<Device> data) {
		fragment.showProgress(false);
		fragment.activityHelper.cancelNotification(fragment.requestCode);
		if (data.getStatuscode() == 200) {
			fragment.powerOn = false;
			fragment.updateSwitchImage(false);
		} else {
			// Concatenating with an empty string turns a null message into the text "null" instead
			// of passing null.
			com.valmetor.partner.util.ToastUtil.show(fragment.activity, data.getMessage() + "");
		}
	}
}
