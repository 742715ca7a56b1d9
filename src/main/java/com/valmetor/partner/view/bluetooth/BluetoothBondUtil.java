/*
 * Removes a device's pairing by reflectively looking up a public no-argument removeBond method on
 * the given class and invoking it on that device.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class BluetoothBondUtil {
    public static boolean removeBond(Class btClass, BluetoothDevice btDevice) throws Exception {
        Method removeBond = btClass.getMethod("removeBond");
        return (Boolean) removeBond.invoke(btDevice);
    }
}
