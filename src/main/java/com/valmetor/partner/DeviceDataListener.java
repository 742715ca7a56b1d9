package com.valmetor.partner;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

/**
 * Told about the device detail loaded for the location service, or that none came.
 */
public interface DeviceDataListener {
    void onDeviceIdle();

    void onDeviceData(MoguData<DeviceUserDomain> deviceData);
}
