/*
 * Receives ConnectThread's result on the connecting thread and moves the UI work onto the list's
 * UI thread through ConnectSuccessRunnable or ConnectFailureRunnable.
 */
package com.valmetor.partner.view.bluetooth;

import android.content.DialogInterface;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoGuApplication;

class ConnectResultCallback implements ConnectCallback {
    final ConnectConfirmListener parent;
    final DialogInterface dialog;

    ConnectResultCallback(ConnectConfirmListener listener, DialogInterface dialogInterface) {
        parent = listener;
        dialog = dialogInterface;
    }

    @Override
    public void onConnected(BluetoothConnector.BluetoothSocketWrapper connection) {
        // The runnable is only posted here, so it may run before or after the tag assignment and
        // dismiss below.
        parent.deviceList.runOnUiThread(new ConnectSuccessRunnable(this));
        // Replaces the address parsed from selectedAddress with the tapped row's address.
        MainViewpagerActivity.sPendingTag = ((BluetoothDeviceList.BluetoothDevice2)parent.deviceList.devices.get(parent.position)).address;
        dialog.dismiss();
        // ConnectThread queues the same string again right after this returns. With a one-message
        // slot, the two may collapse into one send or go out twice, depending on timing.
        SPTService.getSendManager(MoGuApplication.getInstance(), BluetoothDeviceList.connection).queueMessage("{1:1:0:232322:39238239329:T2,", "0|0|0|0|0|0|0|}");
    }

    @Override
    public void onConnectFailed() {
        // Only failures raised in ConnectThread's catch reach here.
        parent.deviceList.runOnUiThread(new ConnectFailureRunnable(this));
    }
}
