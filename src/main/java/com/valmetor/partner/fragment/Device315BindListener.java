/*
 * Forwards the bind-device broadcast callback to its Device315Fragment, which then shows the bound
 * device's id.
 */
package com.valmetor.partner.fragment;

import com.valmetor.partner.receiver.BindDeviceReceiver;

class Device315BindListener implements BindDeviceReceiver.BindDeviceCallback {
  final Device315Fragment fragment;
  
  Device315BindListener(Device315Fragment device315Fragment) 
  {
    this.fragment = device315Fragment;
  }

  @Override
  public void onBindDevice()
  {
    fragment.showBoundDeviceId();
  }
}
