package com.valmetor.partner.activity;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

/**
 * On a "refresh device" broadcast, reloads the bound device's detail into the hub screen.
 */
class RefreshDeviceCallback implements RefreshDeviceReceiver.DeviceRefreshCallback {
    final GPSRobbersActivity activity;

    RefreshDeviceCallback(GPSRobbersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceRefresh() {
        // The detail request needs the stored device id.
        if (!TextUtils.isEmpty(new GPSSetting().getId())) {
            activity.deviceTask.loadDeviceUsers3(activity);
        }
    }
}
