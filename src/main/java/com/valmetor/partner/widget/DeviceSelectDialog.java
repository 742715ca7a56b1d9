/*
 * Shows the held device list as a chooser; picking one fills a new GPSSetting with that device's
 * id, device id and owner user id, marks it bound, and sends the bind-success and refresh-device
 * broadcasts.
 */
package com.valmetor.partner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.GPSSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's devices; the one picked becomes the bound device (stored in GPSSetting) and
 * the bind / refresh broadcasts go out, as on the bind screen.
 */
public class DeviceSelectDialog {

    private final Context context;
    private List<Device> devices = new ArrayList<Device>();

    public DeviceSelectDialog(Context context) {
        this.context = context;
    }

    public void setDevices(List<Device> devices) {
        // A null list becomes empty, so show always has a list to size its names from.
        this.devices = devices != null ? devices : new ArrayList<Device>();
    }

    public void show() {
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            Device device = devices.get(i);
            // A device with a nickname shows as "nickname (deviceId)", otherwise as its device id
            // alone.
            names[i] = device.getNickname() != null ? device.getNickname() + " (" + device.getDeviceId() + ")"
                    : device.getDeviceId();
        }
        new AlertDialog.Builder(context)
                .setTitle("选择设备")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into names, built in the same order as devices, so it
                        // picks the matching device.
                        select(devices.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    void select(Device device) {
        GPSSetting gpsSetting = new GPSSetting();
        // Numeric ids are stored as their decimal text.
        gpsSetting.setId(device.getId() + "");
        gpsSetting.setGPSDeviceId(device.getDeviceId());
        gpsSetting.setGPSFollowHostUserId(device.getUserId() + "");
        gpsSetting.setBinding(true);
        context.sendBroadcast(new Intent("com.valmetor.partner.binddevice.success"));
        context.sendBroadcast(new Intent("com.valmetor.partner.refresh.device"));
    }
}
