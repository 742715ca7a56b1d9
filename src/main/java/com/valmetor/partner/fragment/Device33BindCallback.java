/*
 * Applies a device-alarm query result to Device33Fragment. Non-null data turns protection on,
 * copies the g-sensor id, user id and nickname onto the fragment's device, and ends loading; null
 * data turns the switch and protectionOn off.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceAlarmCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

class Device33BindCallback implements DeviceAlarmCallback {
  final Device33Fragment fragment;
  
  Device33BindCallback(Device33Fragment device33Fragment) 
  {
    this.fragment = device33Fragment;
  }

  @Override
  public void deliver(MoguData<Device> deviceData)
  {
    if (deviceData.getData() != null) 
    {
        fragment.protectionOn = true;
        fragment.device.setGsensorId(deviceData.getData().getGsensorId());
        fragment.updateSwitch(true);
        fragment.device.setUserId(deviceData.getData().getUserId());
        fragment.device.setNickname(deviceData.getData().getNickname());
        
        // Loading is cleared only in the data branch.
        fragment.setLoading(false);
    } else 
    {
        fragment.updateSwitch(false);
        fragment.protectionOn = false;
    }
  }
}
