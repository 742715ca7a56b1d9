package com.valmetor.partner.view.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

    /** Broadcast of what the device sent over a screen's link (see the Context constructor). */
    public static final String DATA_ACTION = "com.valmetor.bluetooth.data";
    public static final String EXTRA_DATA = "data";

    private Connection link;

    /**
     * A screen's link to the device at this address: run() opens it in the background, and each
     * piece of text the device sends is broadcast as DATA_ACTION with the text in EXTRA_DATA.
     */
    public BluetoothConnector(final Context context, String address) {
        this(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), false, BluetoothAdapter.getDefaultAdapter(), null);
        link = new Connection(new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                context.sendBroadcast(new Intent(DATA_ACTION).putExtra(EXTRA_DATA, (String) msg.obj));
                return true;
            }
        }), address);
    }

    public void run() {
        link.connect();
    }

    public boolean isConnected() {
        return link.getSocket() != null;
    }

    public void disconnect() {
        link.close();
    }

    public void write(byte[] bytes) throws IOException {
        link.write(bytes);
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
                return new NativeSocket(socket, device);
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
        private final BluetoothDevice device;

        NativeSocket(BluetoothSocket socket, BluetoothDevice device) {
            this.socket = socket;
            this.device = device;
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
            return device.getName();
        }

        @Override
        public String getRemoteDeviceAddress() {
            return device.getAddress();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
