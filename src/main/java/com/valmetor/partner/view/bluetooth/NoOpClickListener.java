/*
 * Dialog button listener that ignores the click; the list reference it stores is never read.
 */
package com.valmetor.partner.view.bluetooth;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final BluetoothDeviceList deviceList;

    NoOpClickListener(BluetoothDeviceList list) {
        deviceList = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
