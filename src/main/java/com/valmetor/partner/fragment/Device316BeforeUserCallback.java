/*
 * Delivers a device-user result to Device316FragmentBefore5000 and ignores cancellation.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceUsersCallback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

class Device316BeforeUserCallback implements DeviceUsersCallback {
  final Device316FragmentBefore5000 fragment;
  
  Device316BeforeUserCallback(Device316FragmentBefore5000 device316FragmentBefore5000) 
  {
    this.fragment = device316FragmentBefore5000;
  }

  @Override
  public void onCancelled() {
    
  }

  @Override
  public void deliver(MoguData<DeviceUserDomain> deviceData) 
  {
      // device is replaced before onData runs, so onData sees the new device if it reads that
      // field.
      fragment.device = deviceData.getData().getDevice();
      fragment.onData(deviceData);
  }
}
