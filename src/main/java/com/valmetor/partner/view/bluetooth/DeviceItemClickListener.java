/*
 * Handles a tap in the scan list: it stops discovery, takes the MAC address from the row text, and
 * opens BluetoothDeviceList with it under deviceAddressKey.
 */
package com.valmetor.partner.view.bluetooth;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final ScanDeviceActivity activity;

    DeviceItemClickListener(ScanDeviceActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.bluetoothAdapter.cancelDiscovery();
        // The row must be a TextView whose text is "name\naddress", as ScanDiscoveryReceiver
        // builds it; text shorter than 17 characters makes substring throw.
        String str = ((TextView)view).getText().toString();
        // the last 17 characters are the device's MAC address
        String address = str.substring(str.length() - 17);
        Intent intent = new Intent();
        intent.putExtra(ScanDeviceActivity.deviceAddressKey, address);
        intent.setClass(activity, BluetoothDeviceList.class);
        activity.startActivity(intent);
    }
}
