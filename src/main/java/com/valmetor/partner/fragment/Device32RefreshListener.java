/*
 * Responds to a device-refresh callback. Only when the stored GPS setting has a non-empty id does
 * it reset the fragment's device and, if the fragment's service is non-null, re-initialise push.
 */
package com.valmetor.partner.fragment;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

class Device32RefreshListener implements RefreshDeviceReceiver.DeviceRefreshCallback {
	final Device32Fragment fragment;

	Device32RefreshListener(Device32Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeviceRefresh() {
		if (!TextUtils.isEmpty(new GPSSetting().getId())) {
			fragment.resetDevice();
			if (fragment.moguService != null) {
				fragment.moguService.initPush();
			}
		}
	}
}
