/*
 * Result callback for the pull-to-refresh reload: it replaces the fragment's device, reached
 * through the handler, with the device in the delivered data; cancellation does nothing.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceUsersCallback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

class Device316AfterUserCallback implements DeviceUsersCallback {
  final Device316AfterPtrHandler handler;
  
  Device316AfterUserCallback(Device316AfterPtrHandler device316AfterPtrHandler) 
  {
    this.handler = device316AfterPtrHandler;
  }

  @Override
  public void onCancelled() {
    
  }

  @Override
  public void deliver(MoguData<DeviceUserDomain> deviceData) 
  {
    // Expects getData() to be non-null on delivery.
    handler.fragment.device = deviceData.getData().getDevice();
  }
}
