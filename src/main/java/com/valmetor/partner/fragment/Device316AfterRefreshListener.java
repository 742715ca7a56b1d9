/*
 * On a device-refresh broadcast, resets the fragment's state and re-initialises push on its
 * moguService, but only when the stored GPSSetting has a non-empty id.
 */
package com.valmetor.partner.fragment;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

class Device316AfterRefreshListener implements RefreshDeviceReceiver.DeviceRefreshCallback {
  
  final Device316FragmentAfter5000 fragment;
  
  Device316AfterRefreshListener(Device316FragmentAfter5000 device316FragmentAfter5000) 
  {
      this.fragment = device316FragmentAfter5000;
  }

  @Override
  public void onDeviceRefresh() 
  {
    if (!TextUtils.isEmpty(new GPSSetting().getId()))
    {
      fragment.resetState();
      // moguService can be null, in which case only the state reset happens.
      if (fragment.moguService != null) {
    	fragment.moguService.initPush();
      }
    }
  }
}
