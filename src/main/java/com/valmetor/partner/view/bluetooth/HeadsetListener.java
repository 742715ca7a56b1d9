/*
 * Profile listener for BluetoothDataService: when a proxy connects for the HEADSET profile, it is
 * stored in the service's headset field; other profiles and disconnects leave the field unchanged.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

class HeadsetListener implements BluetoothProfile.ServiceListener {
    final BluetoothDataService service;

    HeadsetListener(BluetoothDataService service) {
        this.service = service;
    }

    @Override
    public void onServiceDisconnected(int profile) {
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.HEADSET) {
            service.headset = (BluetoothHeadset) proxy;
        }
    }
}
