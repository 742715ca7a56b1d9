/*
 * Fills the scan screen's new-devices list from discovery broadcasts and shows the scan button
 * again once discovery ends.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ScanDiscoveryReceiver extends BroadcastReceiver {
    final ScanDeviceActivity activity;

    ScanDiscoveryReceiver(ScanDeviceActivity scanActivity) {
        super();
        activity = scanActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // 12 is BluetoothDevice.BOND_BONDED, so paired devices are skipped. Duplicates are not
            // filtered.
            if (device.getBondState() != 12) {
                // The "name\naddress" format keeps the address in the last 17 characters for
                // DeviceItemClickListener; a null name becomes the text "null".
                activity.newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
            activity.scanButton.setVisibility(View.VISIBLE);
            if (activity.newDevicesAdapter.getCount() == 0) {
            }
        }

    }
}
