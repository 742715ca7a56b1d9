package com.valmetor.partner.activity;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

/**
 * On a "refresh device" broadcast, reloads the bound device's detail (battery, online state) into
 * the bracelet settings screen.
 */
class M2RefreshListener implements RefreshDeviceReceiver.DeviceRefreshCallback {
    final M2_UISetting_Activity activity;

    M2RefreshListener(M2_UISetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceRefresh() {
        // The detail request needs the stored device id.
        if (!TextUtils.isEmpty(new GPSSetting().getId())) {
            activity.devicePresenter.loadDeviceUsers3(activity);
        }
    }
}
