/*
 * Applies a device-alarm query result to a Device316FragmentAfter5000. With data, it marks the
 * g-sensor open, copies the g-sensor id, user id and nickname onto the fragment's device, and
 * hides the progress; without data, it marks the g-sensor closed.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceAlarmCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

class Device316AfterBindCallback implements DeviceAlarmCallback {
  final Device316FragmentAfter5000 fragment;
  
  Device316AfterBindCallback(Device316FragmentAfter5000 device316FragmentAfter5000) 
  {
    this.fragment = device316FragmentAfter5000;
  }

  @Override
  public void deliver(MoguData<Device> deviceData)
  {
    if (deviceData.getData() != null) 
    {
      fragment.gsensorOpen = true;
      fragment.device.setGsensorId(deviceData.getData().getGsensorId());
      fragment.updateGsensorState(true);
      fragment.device.setUserId(deviceData.getData().getUserId());
      fragment.device.setNickname(deviceData.getData().getNickname());
      
      // Progress is hidden only in the data branch; the empty branch leaves it as it was.
      fragment.showProgress(false);
    } else 
    {
      fragment.updateGsensorState(false);
      fragment.gsensorOpen = false;
    }
  }
}
