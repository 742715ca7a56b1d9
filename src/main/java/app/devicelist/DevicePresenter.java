/*
 * Starts a device query that answers through DeviceListCallback.
 */
package app.devicelist;

import com.valmetor.partner.bean.Device;

public interface DevicePresenter {
    void queryDevices(Device query, DeviceListCallback callback);
}
