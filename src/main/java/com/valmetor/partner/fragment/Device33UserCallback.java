/*
 * Forwards a reloaded device-user result from Device33PtrHandler to the fragment's onData,
 * reaching the fragment through the handler; cancellation is a no-op.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceUsersCallback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

class Device33UserCallback implements DeviceUsersCallback {
  final Device33PtrHandler handler;
  
  Device33UserCallback(Device33PtrHandler device33PtrHandler) 
  {
    this.handler = device33PtrHandler;
  }

  @Override
  public void onCancelled() {
   
  }

  @Override
  public void deliver(MoguData<DeviceUserDomain> deviceData) 
  {
    handler.fragment.onData(deviceData);
  }
}
