/*
 * Receives the device reply forwarded by deliverDevice after a loadDevice request.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

public interface DeviceCallback {

    void deliver(MoguData<Device> result);
}
