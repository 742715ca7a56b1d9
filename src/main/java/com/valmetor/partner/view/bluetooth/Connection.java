/*
 * Opens one Bluetooth serial link to a fixed address on its own thread and forwards what the
 * device sends to a Handler as text messages with what 0. The socket field is the only state
 * shared across threads: the reader thread sets it once connected, while write, getOutputStream
 * and close may run elsewhere, so each read of it is copied to a local first. When input ends or
 * any step throws, the link closes itself and the socket reads as null from then on.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One serial-port link to the device at an address: connect() opens it on a background thread,
 * then each piece of text the device sends goes to the handler as a message (obj = the text).
 */
public class Connection implements ConnectionManager.Connection {
    private final Handler handler;
    private final String address;
    private volatile BluetoothConnector.BluetoothSocketWrapper socket;

    public Connection(Handler handler, String address) {
        this.handler = handler;
        this.address = address;
    }

    /**
     * connect returns at once; connecting and the read loop both run on the thread named
     * bluetooth-connection.
     */
    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, "bluetooth-connection").start();
    }

    private void listen() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            socket = new BluetoothConnector(adapter.getRemoteDevice(address), false, adapter, null).connect();
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            int count;
            // read blocks until data arrives and returns -1 at end of stream, which stops the
            // loop; each chunk of up to 1024 bytes becomes its own message.
            while ((count = in.read(buffer)) > 0) {
                handler.obtainMessage(0, new String(buffer, 0, count)).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }

    /** The open socket, null while not connected. */
    public BluetoothConnector.BluetoothSocketWrapper getSocket() {
        return socket;
    }

    public OutputStream getOutputStream() throws IOException {
        BluetoothConnector.BluetoothSocketWrapper open = socket;
        if (open == null) {
            throw new IOException("not connected");
        }
        return open.getOutputStream();
    }

    public void write(byte[] bytes) throws IOException {
        OutputStream out = getOutputStream();
        out.write(bytes);
        out.flush();
    }

    public void close() {
        // The field is cleared before closing, so a second close, or one racing with the reader
        // thread, finds null and does nothing.
        BluetoothConnector.BluetoothSocketWrapper open = socket;
        socket = null;
        if (open != null) {
            try {
                open.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void disconnect() {
        close();
    }
}
