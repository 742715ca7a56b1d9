/*
 * Handles the reply to opening the alarm on Device33Fragment, and then always reloads the device.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceStatusCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

class Device33OpenAlarmCallback implements DeviceStatusCallback {
  final Device33Fragment fragment;
  
  Device33OpenAlarmCallback(Device33Fragment device33Fragment) 
  {
    this.fragment = device33Fragment;
  }

  @Override
  public void deliver(MoguData<Device> deviceData) 
  {
    fragment.setLoading(false);
    // Status 200 and status 2030 both count as opened: protection is switched on and a
    // notification is shown under defaultCode. Other codes change nothing before the reload.
    if (deviceData.getStatuscode() == 200 || deviceData.getStatuscode() == 2030) {
      fragment.protectionOn = true;
      fragment.updateSwitch(true);
      fragment.toastHelper.showNotification(fragment.defaultCode, "单车助手", "设备打开防盗");
    }
    fragment.loadDevice();
  }
}
