/*
 * Drives pull-to-refresh for the fragment. Refreshing is always allowed, and each pull creates a
 * new presenter whose device-user load reports to a Device316UserLoadCallback, which reaches the
 * fragment through this handler.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import app.callback.DevicePresenterImpl;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class Device316PtrHandler implements PtrHandler {
	final Device316FragmentBefore5000 fragment;

	Device316PtrHandler(Device316FragmentBefore5000 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return true;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		DevicePresenterImpl presenter = new DevicePresenterImpl();
		presenter.loadDeviceUsers3(new Device316UserLoadCallback(this));
	}
}
