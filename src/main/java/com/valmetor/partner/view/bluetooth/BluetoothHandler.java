/*
 * On what 1, writes msg.obj's string bytes through BluetoothDataService.connectedThread; ignores
 * other codes.
 */
package com.valmetor.partner.view.bluetooth;

import android.os.Handler;
import android.os.Message;

final class BluetoothHandler extends Handler {
    @Override
    public void handleMessage(Message msg){
		
		switch (msg.what) {
		case 1:
			BluetoothDataService.connectedThread.write(msg.obj.toString().getBytes());
			break;
		}
	}
}
