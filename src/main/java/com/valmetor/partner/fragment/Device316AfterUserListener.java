/*
 * Stores the device from a delivered device-user result directly on Device316FragmentAfter5000,
 * replacing the previous one; cancellation is ignored, and no view is updated here.
 */
package com.valmetor.partner.fragment;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import app.callback.DeviceUsersCallback;

class Device316AfterUserListener implements DeviceUsersCallback {
  final Device316FragmentAfter5000 fragment;
  
  Device316AfterUserListener(Device316FragmentAfter5000 device316FragmentAfter5000) 
  {
    this.fragment = device316FragmentAfter5000;
  }

  @Override
  public void onCancelled() {
    
  }

  @Override
  public void deliver(MoguData<DeviceUserDomain> deviceData) 
  {
    fragment.device = deviceData.getData().getDevice();
  }
}
