package com.valmetor.partner.view.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valmetor.partner.util.LogUtil;

/**
 * Service connection of the link test screen; logs the bluetooth service binding.
 */
class BluetoothServiceConnection implements ServiceConnection {
    final CommunicatActivity activity;

    BluetoothServiceConnection(CommunicatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.logInfo("bluetooth service connected: " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.logInfo("bluetooth service disconnected: " + name);
    }
}
