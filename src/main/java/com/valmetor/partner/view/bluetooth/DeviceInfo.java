package com.valmetor.partner.view.bluetooth;

import android.content.Context;

/**
 * A row of the bluetooth link screen: "name\naddress" (or a note), and whether the device is
 * paired. Rows with the same text are equal.
 */
public class DeviceInfo {
    private final String info;
    private final boolean paired;

    public DeviceInfo(Context context, String info, boolean paired) {
        this.info = info;
        this.paired = paired;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceInfo && info.equals(((DeviceInfo) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return paired ? info + "\n(已配对)" : info;
    }
}
