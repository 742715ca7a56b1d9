package com.valmetor.partner.view.bluetooth;

/**
 * Command frames of the bluetooth link screen, in the test frame layout
 * "{type:version:encryption:identifier:imei:command}".
 */
public class BluetoothCommand {
    private static final String HEADER = "{1:1:0:232322:39238239329:";

    public static byte[] command1237() {
        return frame(1237);
    }

    public static byte[] command1238() {
        return frame(1238);
    }

    public static byte[] command1240() {
        return frame(1240);
    }

    private static byte[] frame(int command) {
        return (HEADER + command + "}").getBytes();
    }
}
