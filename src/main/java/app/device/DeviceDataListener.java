/*
 * Lets a screen implement the single method onDeviceDataLoaded while still being a
 * DeviceUsersCallback: deliver forwards every result there, and cancels are ignored.
 */
package app.device;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import app.callback.DeviceUsersCallback;

/**
 * Device detail (device/findDeviceDetail.json) as the bracelet settings screen names it.
 */
public interface DeviceDataListener extends DeviceUsersCallback {

    void onDeviceDataLoaded(MoguData<DeviceUserDomain> data);

    @Override
    default void deliver(MoguData<DeviceUserDomain> result) {
        onDeviceDataLoaded(result);
    }

    @Override
    default void onCancelled() {
    }
}
