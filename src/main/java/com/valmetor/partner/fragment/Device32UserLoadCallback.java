/*
 * Receives the device-user load started by pull-to-refresh and hands the whole reply to the
 * fragment's onData. Unlike the 316 variant, it does not replace the fragment's device first, and
 * cancellation does nothing.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceUsersCallback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

class Device32UserLoadCallback implements DeviceUsersCallback {
	final Device32PtrHandler ptrHandler;

	Device32UserLoadCallback(Device32PtrHandler ptrHandler) {
		this.ptrHandler = ptrHandler;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void deliver(MoguData<DeviceUserDomain> arg0) {
		ptrHandler.fragment.onData(arg0);
	}
}
