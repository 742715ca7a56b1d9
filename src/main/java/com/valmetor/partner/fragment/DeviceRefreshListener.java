package com.valmetor.partner.fragment;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

/**
 * On a "refresh device" broadcast, reloads the bound device's detail into the anti-theft panel.
 */
class DeviceRefreshListener implements RefreshDeviceReceiver.DeviceRefreshCallback {
    final GPSRobbersFragment fragment;

    DeviceRefreshListener(GPSRobbersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceRefresh() {
        // The detail request needs the stored device id.
        if (!TextUtils.isEmpty(new GPSSetting().getId())) {
            fragment.devicePresenter.loadDeviceUsers3(fragment);
        }
    }
}
