package com.valmetor.partner.fragment;

import com.valmetor.partner.receiver.BindDeviceReceiver;

/**
 * On a "device bound" broadcast, shows the newly bound device id on the anti-theft panel.
 */
class BindResultListener implements BindDeviceReceiver.BindDeviceCallback {
    final GPSRobbersFragment fragment;

    BindResultListener(GPSRobbersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindDevice() {
        fragment.refreshDeviceId();
    }
}
