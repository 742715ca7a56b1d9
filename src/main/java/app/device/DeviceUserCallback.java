/*
 * Adapts the shared device-users callback to a screen-named method: deliver forwards each result
 * unchanged to onDeviceUserLoaded, and cancellation is ignored.
 */
package app.device;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import app.callback.DeviceUsersCallback;

/**
 * Device detail (device/findDeviceDetail.json) as the anti-theft panel fragment names it.
 */
public interface DeviceUserCallback extends DeviceUsersCallback {

    void onDeviceUserLoaded(MoguData<DeviceUserDomain> data);

    @Override
    default void deliver(MoguData<DeviceUserDomain> result) {
        onDeviceUserLoaded(result);
    }

    @Override
    default void onCancelled() {
    }
}
