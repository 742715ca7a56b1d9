/*
 * Receives the device reply forwarded by deliverDeviceAlarm after a loadDeviceAlarm request.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

public interface DeviceAlarmCallback {

    void deliver(MoguData<Device> result);
}
