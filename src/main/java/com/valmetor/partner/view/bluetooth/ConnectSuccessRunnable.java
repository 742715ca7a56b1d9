package com.valmetor.partner.view.bluetooth;

import android.content.Intent;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.util.ToastUtil;

/**
 * Runs on the UI thread after a connect; position must still be a valid index in devices.
 */
class ConnectSuccessRunnable implements Runnable {
    final ConnectResultCallback owner;

    ConnectSuccessRunnable(ConnectResultCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.parent.deviceList.loadingDialog.dismiss();
        ToastUtil.show(owner.parent.deviceList, "连接成功");
        // Set before updateConnectionState, the reverse of ConnectFailureRunnable.
        MainViewpagerActivity.sExitPending = true;
        owner.parent.deviceList.updateStatus();
        owner.parent.deviceList.selectedDevice = owner.parent.deviceList.bluetoothAdapter.getRemoteDevice(((BluetoothDeviceList.BluetoothDevice2)owner.parent.deviceList.devices.get(owner.parent.position)).address);
        // Rebuilt from the adapter's device; this is the only place the last flag becomes true.
        owner.parent.deviceList.devices.set(owner.parent.position, owner.parent.deviceList.new BluetoothDevice2(owner.parent.deviceList.selectedDevice.getAddress(), owner.parent.deviceList.selectedDevice.getName(), true, true));
        owner.parent.deviceList.adapter.notifyDataSetChanged();
        // The service watches the link while it is open; BluetoothDeviceListReceiver stops it.
        owner.parent.deviceList.startService(new Intent(owner.parent.deviceList, SPTService.class));
    }
}
