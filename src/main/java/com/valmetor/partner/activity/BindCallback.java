package com.valmetor.partner.activity;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.util.ToastUtil;

import java.util.List;

import app.device.DeviceListCallback;

/**
 * Bind switch turned on: once the device is found, it is shown as bound.
 */
class BindCallback implements DeviceListCallback {
    final M2_UISetting_Activity activity;

    BindCallback(M2_UISetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {
        BindTimeoutRunnable.stopWaiting(activity);
        Device match = find(devices, activity.device);
        if (match == null) {
            ToastUtil.show(activity, "未找到设备");
            return;
        }
        activity.device = match;
        activity.bound = true;
        activity.updateBindState(true);
    }

    @Override
    public void onError() {
        BindTimeoutRunnable.stopWaiting(activity);
        ToastUtil.show(activity, "操作失败");
    }

    /** The listed device with the shown device's id, or the first one when none is shown yet. */
    static Device find(List<Device> devices, Device shown) {
        for (Device device : devices) {
            if (device.getDeviceId() != null && device.getDeviceId().equals(shown.getDeviceId())) {
                return device;
            }
        }
        return shown.getDeviceId() == null && !devices.isEmpty() ? devices.get(0) : null;
    }
}
