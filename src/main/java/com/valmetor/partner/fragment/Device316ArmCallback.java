/*
 * Handles the reply to an arm request. It hides progress, and on status 200 or 2030 it marks the
 * device open, turns the switch on and posts a notification under the fragment's request code.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceStatusCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

class Device316ArmCallback implements DeviceStatusCallback {
	final Device316FragmentBefore5000 fragment;

	Device316ArmCallback(Device316FragmentBefore5000 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void deliver(MoguData<Device> data) {
		fragment.showProgress(false);
		if (data.getStatuscode() == 200 || data.getStatuscode() == 2030) {
			fragment.deviceOpen = true;
			fragment.updateSwitchState(true);
			fragment.serviceHelper.showNotification(fragment.requestCode, "蘑菇伴侣", "设备打开防盗");
		}
		// This runs on every outcome, so the status is reloaded whether or not arming succeeded.
		fragment.loadDeviceStatus();
	}
}
