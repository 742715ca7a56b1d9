/*
 * Handles confirmation of the connect dialog. It drops any existing shared connection and resets
 * the row flags, then takes the MAC address from the end of selectedAddress as the pending tag. It
 * shows a loading dialog and starts ConnectThread on a new thread, and the result returns through
 * ConnectResultCallback.
 */
package com.valmetor.partner.view.bluetooth;

import android.content.DialogInterface;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.io.IOException;

class ConnectConfirmListener implements DialogInterface.OnClickListener {
    final BluetoothDeviceList deviceList;
    /**
     * Index of the tapped row in devices; ConnectResultCallback and the success runnable read that
     * row later, so it must still be valid then.
     */
    final int position;

    ConnectConfirmListener(BluetoothDeviceList list, int pos) {
        deviceList = list;
        position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Makes the writer thread wait 1.5 s before its next send.
        BluetoothDeviceList.delayNextSend = true;
        if (BluetoothDeviceList.connection != null) {
            try {
                BluetoothDeviceList.connection.close();
                BluetoothDeviceList.connection = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

            for(int i = 0; i < deviceList.devices.size(); ++i) {
                deviceList.devices.set(i, deviceList.new BluetoothDevice2(((BluetoothDeviceList.BluetoothDevice2)deviceList.devices.get(i)).address, ((BluetoothDeviceList.BluetoothDevice2)deviceList.devices.get(i)).name, true, false));
            }

            deviceList.adapter.notifyDataSetChanged();
        }

        // the last 17 characters are the device's MAC address
        MainViewpagerActivity.sPendingTag = deviceList.selectedAddress.substring(deviceList.selectedAddress.length() - 17);
        // Made non-cancelable so it stays up until the success or failure runnable dismisses it.
        deviceList.loadingDialog = new TipsLoadingDialog(deviceList, "正在连接");
        deviceList.loadingDialog.show();
        deviceList.loadingDialog.setCancelable(false);
        // Holds this listener, and through it the list and position, plus the dialog that is
        // dismissed on success.
        ConnectResultCallback callback = new ConnectResultCallback(this, dialog);
        (new Thread(new ConnectThread(MainViewpagerActivity.sPendingTag, callback))).start();
    }
}
