package com.valmetor.partner.activity;

import com.valmetor.partner.bean.Device;

import java.util.List;

import app.device.DeviceListCallback;

/**
 * Reloaded device of the bracelet settings screen: keeps the fresh copy of the shown device.
 */
class DeviceLoadCallback implements DeviceListCallback {
    final M2_UISetting_Activity activity;

    DeviceLoadCallback(M2_UISetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {
        Device match = BindCallback.find(devices, activity.device);
        if (match != null) {
            activity.device = match;
            activity.updateBindState(activity.bound);
        }
    }

    @Override
    public void onError() {
        activity.onError();
    }
}
