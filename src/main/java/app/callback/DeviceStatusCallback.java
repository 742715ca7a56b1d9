/*
 * Receives the device reply forwarded by deliverDeviceStatus after a loadDeviceStatus request.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

public interface DeviceStatusCallback {

    void deliver(MoguData<Device> result);
}
