/*
 * Forwards every broadcast it receives to one callback, without reading the intent's action or
 * extras.
 */
package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the "refresh device" broadcast (com.valmetor.partner.refresh.device) to its callback.
 */
public class RefreshDeviceReceiver extends BroadcastReceiver {

    public interface DeviceRefreshCallback {
        void onDeviceRefresh();
    }

    /**
     * May be null; broadcasts are then ignored.
     */
    DeviceRefreshCallback callback;

    public RefreshDeviceReceiver(DeviceRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onDeviceRefresh();
        }
    }
}
