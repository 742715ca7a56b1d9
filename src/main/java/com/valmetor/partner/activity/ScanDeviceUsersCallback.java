/*
 * Implements DeviceUsersCallback for ScanDeviceResultActivity and holds the activity; onCancelled
 * and deliver take no action, so the delivered MoguData<DeviceUserDomain> changes nothing.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import app.callback.DeviceUsersCallback;

class ScanDeviceUsersCallback implements DeviceUsersCallback{

    final ScanDeviceResultActivity activity;

    ScanDeviceUsersCallback(ScanDeviceResultActivity scanDeviceResultActivity) {
        this.activity = scanDeviceResultActivity;
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void deliver(MoguData<DeviceUserDomain> deviceUserDomain) {

    }
}
