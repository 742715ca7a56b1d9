/*
 * On a device-refresh broadcast with a non-empty GPSSetting id, resets Device33Fragment's state
 * and re-initialises push when moguService is present; the steps match
 * Device316AfterRefreshListener.
 */
package com.valmetor.partner.fragment;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

class Device33RefreshListener implements RefreshDeviceReceiver.DeviceRefreshCallback {
  final Device33Fragment fragment;
  
  Device33RefreshListener(Device33Fragment device33Fragment) 
  {
    this.fragment = device33Fragment;
  }

  @Override
  public void onDeviceRefresh() 
  {
    if (!TextUtils.isEmpty(new GPSSetting().getId()))
    {
      fragment.resetState();
      if(fragment.moguService != null) {
        fragment.moguService.initPush();
      }
    }
  }
}
