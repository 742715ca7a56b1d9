package com.valmetor.partner.view.bluetooth;

import java.io.IOException;

/**
 * Writes frames to the device over a connector's link; a write while not connected is dropped
 * with a log line.
 */
public class BluetoothWriter {
    private final BluetoothConnector connector;

    public BluetoothWriter(BluetoothConnector connector) {
        this.connector = connector;
    }

    public void write(byte[] bytes) {
        try {
            connector.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
