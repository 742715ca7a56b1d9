/*
 * Connects the swipe-to-refresh gesture of BindDeviceActivity to its loadDevices method, so each
 * pull reloads the device list.
 */
package com.valmetor.partner.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class DeviceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BindDeviceActivity activity;

    DeviceRefreshListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDevices();
    }
}
