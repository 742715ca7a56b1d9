/*
 * On a MaterialDialog button click, it takes the row at the stored position, gets the adapter's
 * BluetoothDevice for that address, and removes its bond through BluetoothBondUtil.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.util.ToastUtil;

class RemoveBondDialogCallback implements MaterialDialog.SingleButtonCallback {
    final BluetoothDeviceList deviceList;
    final int position;

    RemoveBondDialogCallback(BluetoothDeviceList list, int pos) {
        deviceList = list;
        position = pos;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        // position must still index an existing row, otherwise get throws before any bond is
        // touched.
        BluetoothDeviceList.BluetoothDevice2 dev = (BluetoothDeviceList.BluetoothDevice2)deviceList.devices.get(position);
        BluetoothDevice bondedDevice = deviceList.bluetoothAdapter.getRemoteDevice(dev.address);

        try {
            boolean result = BluetoothBondUtil.removeBond(bondedDevice.getClass(), bondedDevice);
            // The toast shows the literal "true" or "false" returned by removeBond.
            ToastUtil.show(deviceList, result + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
