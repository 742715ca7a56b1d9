package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;

/**
 * The remote device's insecure RFCOMM socket, which the app's links open and Robolectric's device
 * shadow lacks: the same stand-in socket as its secure one, whose streams the test plays.
 */
@Implements(BluetoothDevice.class)
public class ShadowRemoteDevice extends ShadowBluetoothDevice {
    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return createRfcommSocketToServiceRecord(uuid);
    }
}
