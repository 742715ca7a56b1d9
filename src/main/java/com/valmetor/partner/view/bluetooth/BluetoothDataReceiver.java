package com.valmetor.partner.view.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Adds what the device sent ("com.valmetor.bluetooth.data", extra "data") to the link test
 * screen's lines.
 */
class BluetoothDataReceiver extends BroadcastReceiver {
    final CommunicatActivity activity;

    BluetoothDataReceiver(CommunicatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(BluetoothConnector.EXTRA_DATA);
        if (data != null) {
            activity.messages.add(new ChatMessage(data, true));
            activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
