/*
 * Responds to a device-refresh callback. Only when the stored GPS setting has a non-empty id does
 * it reset the fragment's device state and, if the fragment's service is non-null, re-initialise
 * push.
 */
package com.valmetor.partner.fragment;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

class Device316RefreshListener implements RefreshDeviceReceiver.DeviceRefreshCallback {
	final Device316FragmentBefore5000 fragment;

	Device316RefreshListener(Device316FragmentBefore5000 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeviceRefresh() {
		if (!TextUtils.isEmpty(new GPSSetting().getId())) {
			fragment.resetDeviceState();
			if (fragment.moguService != null) {
				fragment.moguService.initPush();
			}
		}
	}
}
