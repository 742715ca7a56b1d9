/*
 * Receives the device list found by a device query.
 */
package app.devicelist;

import com.valmetor.partner.bean.Device;

import java.util.List;

public interface DeviceListCallback {
    void onDevicesLoaded(List<Device> devices);
}
