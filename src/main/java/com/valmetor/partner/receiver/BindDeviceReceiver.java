/*
 * Forwards every broadcast it receives to one callback, without reading the intent's action or
 * extras.
 */
package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the "device bound" broadcast (com.valmetor.partner.binddevice.success) to its callback.
 */
public class BindDeviceReceiver extends BroadcastReceiver {

    public interface BindDeviceCallback {
        void onBindDevice();
    }

    /**
     * May be null; broadcasts are then ignored.
     */
    BindDeviceCallback callback;

    public BindDeviceReceiver(BindDeviceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onBindDevice();
        }
    }
}
