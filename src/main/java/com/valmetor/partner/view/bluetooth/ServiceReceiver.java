/*
 * Receiver that BluetoothDataService registers for device-found broadcasts. It logs every
 * broadcast it gets, and for ACTION_FOUND it also logs the found device's name.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ServiceReceiver extends BroadcastReceiver {
    final BluetoothDataService service;

    ServiceReceiver(BluetoothDataService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("AAA", "ServiceBroadCast");
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // String.valueOf turns a null device name into the text null instead of throwing.
            Log.i("Device", String.valueOf(device.getName()));
            if ("MTKBTDEVICE".equals(device.getName())) {
            }
        }

    }
}
