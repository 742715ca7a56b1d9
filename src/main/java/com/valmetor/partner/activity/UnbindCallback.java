/*
 * Reply handler for turning the bind switch off. Both outcomes first stop the bind-timeout wait.
 * Success marks the device unbound and updates the screen; an error only shows a toast and leaves
 * the bind state as it was.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.util.ToastUtil;

import java.util.List;

import app.device.DeviceListCallback;

/**
 * Bind switch turned off: the device is shown as not bound.
 */
class UnbindCallback implements DeviceListCallback {
    final M2_UISetting_Activity activity;

    UnbindCallback(M2_UISetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {
        BindTimeoutRunnable.stopWaiting(activity);
        // The returned device list is ignored; only the fact of success matters here.
        activity.bound = false;
        activity.updateBindState(false);
    }

    @Override
    public void onError() {
        BindTimeoutRunnable.stopWaiting(activity);
        ToastUtil.show(activity, "操作失败");
    }
}
