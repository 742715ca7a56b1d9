/*
 * Adapts the shared device-users callback to a screen-named method: deliver forwards each result
 * unchanged to onDeviceStatusLoaded, and cancellation is ignored.
 */
package app.device;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import app.callback.DeviceUsersCallback;

/**
 * Device detail (device/findDeviceDetail.json) as the anti-theft hub screen names it.
 */
public interface DeviceStatusListener extends DeviceUsersCallback {

    void onDeviceStatusLoaded(MoguData<DeviceUserDomain> data);

    @Override
    default void deliver(MoguData<DeviceUserDomain> result) {
        onDeviceStatusLoaded(result);
    }

    @Override
    default void onCancelled() {
    }
}
