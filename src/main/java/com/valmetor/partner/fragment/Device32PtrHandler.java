/*
 * Drives pull-to-refresh for the fragment. Refreshing is always allowed, and each pull creates a
 * new presenter whose device-user load reports to a Device32UserLoadCallback, which reaches the
 * fragment through this handler.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import app.callback.DevicePresenterImpl;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class Device32PtrHandler implements PtrHandler {
	final Device32Fragment fragment;

	Device32PtrHandler(Device32Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return true;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		DevicePresenterImpl presenter = new DevicePresenterImpl();
		presenter.loadDeviceUsers3(new Device32UserLoadCallback(this));
	}
}
