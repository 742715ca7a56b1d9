/*
 * MaterialDialog button callback that does nothing on click; the BluetoothDeviceList it keeps is
 * not used by this code at all.
 */
package com.valmetor.partner.view.bluetooth;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NoOpDialogCallback implements MaterialDialog.SingleButtonCallback {
    final BluetoothDeviceList deviceList;

    NoOpDialogCallback(BluetoothDeviceList list) {
        deviceList = list;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
    }
}
