package com.valmetor.partner.view.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Opens an RFCOMM (serial port profile) socket to a device, trying each given service UUID in
 * turn (the standard SPP UUID when none are given).
 */
public class BluetoothConnector {

    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** The open socket of a connection. */
    public interface BluetoothSocketWrapper {
        InputStream getInputStream() throws IOException;

        OutputStream getOutputStream() throws IOException;

        String getRemoteDeviceName();

        String getRemoteDeviceAddress();

        void close() throws IOException;
    }

    private final BluetoothDevice device;
    private final boolean secure;
    private final BluetoothAdapter adapter;
    private final List<UUID> uuids;

    public BluetoothConnector(BluetoothDevice device, boolean secure, BluetoothAdapter adapter, List<UUID> uuids) {
        this.device = device;
        this.secure = secure;
        this.adapter = adapter;
        this.uuids = new ArrayList<UUID>();
        if (uuids != null) {
            this.uuids.addAll(uuids);
        }
        if (this.uuids.isEmpty()) {
            this.uuids.add(SPP_UUID);
        }
    }

    /** Connects with the first UUID that works; throws the last failure when none does. */
    @SuppressLint("MissingPermission")
    public BluetoothSocketWrapper connect() throws IOException {
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        IOException last = new IOException("Could not connect to " + device.getAddress());
        for (UUID uuid : uuids) {
            BluetoothSocket socket = secure ? device.createRfcommSocketToServiceRecord(uuid)
                    : device.createInsecureRfcommSocketToServiceRecord(uuid);
            try {
                socket.connect();
                return new NativeSocket(socket);
            } catch (IOException e) {
                last = e;
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        throw last;
    }

    static class NativeSocket implements BluetoothSocketWrapper {
        private final BluetoothSocket socket;

        NativeSocket(BluetoothSocket socket) {
            this.socket = socket;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return socket.getInputStream();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return socket.getOutputStream();
        }

        @SuppressLint("MissingPermission")
        @Override
        public String getRemoteDeviceName() {
            return socket.getRemoteDevice().getName();
        }

        @Override
        public String getRemoteDeviceAddress() {
            return socket.getRemoteDevice().getAddress();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
