package com.valmetor.partner.activity;

import com.valmetor.partner.receiver.BindDeviceReceiver;

/**
 * On a "device bound" broadcast, shows the newly bound device id on the hub screen.
 */
class BindDeviceCallback implements BindDeviceReceiver.BindDeviceCallback {
    final GPSRobbersActivity activity;

    BindDeviceCallback(GPSRobbersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindDevice() {
        activity.refreshBoundDevice();
    }
}
