package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmetor.partner.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the device list carried by the 315 refresh broadcast (extra "devices") to its callback;
 * an empty list when the broadcast carries none.
 */
public class Refresh315DeviceReceive extends BroadcastReceiver {

    public interface DeviceListCallback {
        void onDeviceListChanged(List<Device> devices);
    }

    DeviceListCallback callback;

    public Refresh315DeviceReceive(DeviceListCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        List<Device> devices = null;
        Object extra = intent.getSerializableExtra("devices");
        if (extra instanceof List) {
            devices = (List<Device>) extra;
        }
        if (callback != null) {
            callback.onDeviceListChanged(devices != null ? devices : new ArrayList<Device>());
        }
    }
}
