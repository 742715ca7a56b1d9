/*
 * Connects to a device by address on a background thread. It stores the socket in the static
 * BluetoothDeviceList.connection, reports through ConnectCallback, and queues the initial message.
 * Any exception in that sequence, including one thrown by onConnected or by the queueing step,
 * closes the connection and reports failure instead.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.valmetor.partner.MoGuApplication;

import java.io.IOException;

public class ConnectThread implements Runnable {
    private BluetoothDevice device;
    private ConnectCallback callback;

    public ConnectThread(String str, ConnectCallback callback) {
        this.callback = callback;
        // Resolved on the caller's thread; getRemoteDevice throws IllegalArgumentException for a
        // malformed address before any thread starts.
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(str);
    }

    @Override
    public void run() {
        // Discovery is cancelled first because an ongoing scan slows down or disrupts connection
        // attempts.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

        try {
            // Assigned before onConnected so the callback and the send manager can read the shared
            // field.
            BluetoothDeviceList.connection = (new BluetoothConnector(this.device, false, BluetoothAdapter.getDefaultAdapter(), null)).connect();
            Log.i("TAG", BluetoothDeviceList.connection.getRemoteDeviceName() + "");
            this.callback.onConnected(BluetoothDeviceList.connection);
            SPTService.getSendManager(MoGuApplication.getInstance(), BluetoothDeviceList.connection).queueMessage("{1:1:0:" + "232322" + ":" + "39238239329" + ":T2," , "0|0|0|0|0|0|0|}");
        } catch (Exception e) {
            try {
                if (BluetoothDeviceList.connection != null) {
                    BluetoothDeviceList.connection.close();
                }

                // Inside the same try as close, so onConnectFailed is not called if close throws.
                this.callback.onConnectFailed();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }

            e.printStackTrace();
        }
    }
}
