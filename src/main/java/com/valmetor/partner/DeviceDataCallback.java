package com.valmetor.partner;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

/**
 * Receives the device detail that LocationService passes on.
 */
public interface DeviceDataCallback {
    void onDeviceData(MoguData<DeviceUserDomain> deviceData);
}
