package com.valmetor.partner.view.bluetooth;

/**
 * Result of a ConnectThread attempt.
 */
public interface ConnectCallback {
    void onConnected(BluetoothConnector.BluetoothSocketWrapper connection);

    void onConnectFailed();
}
