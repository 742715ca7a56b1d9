/*
 * Receives the device-user load started by pull-to-refresh. It replaces the fragment's device with
 * the one in the reply, then passes the whole reply to onData; cancellation does nothing.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceUsersCallback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

class Device316UserLoadCallback implements DeviceUsersCallback {
	final Device316PtrHandler ptrHandler;

	Device316UserLoadCallback(Device316PtrHandler ptrHandler) {
		this.ptrHandler = ptrHandler;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void deliver(MoguData<DeviceUserDomain> arg0) {
		// The device is assigned before onData is called, so onData already sees the new device.
		ptrHandler.fragment.device = arg0.getData().getDevice();
		ptrHandler.fragment.onData(arg0);
	}
}
