/*
 * Receives device-binding results: onDeviceDone after a successful bind, and onDeviceQueried with
 * the parsed device reply.
 */
package app.api;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

public interface DeviceBindListener {
    void onDeviceDone();

    void onDeviceQueried(MoguData<DeviceUserDomain> data);
}
