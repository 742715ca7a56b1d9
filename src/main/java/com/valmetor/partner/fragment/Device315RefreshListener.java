/*
 * Reacts to a device-refresh broadcast by having the fragment's deviceManager reload device users,
 * with the fragment itself as the result callback.
 */
package com.valmetor.partner.fragment;

import android.text.TextUtils;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;

class Device315RefreshListener implements RefreshDeviceReceiver.DeviceRefreshCallback {
  final Device315Fragment fragment;
  
  Device315RefreshListener(Device315Fragment device315Fragment) 
  {
    this.fragment = device315Fragment;
  }

  @Override
  public void onDeviceRefresh() 
  {
    
    // A fresh GPSSetting is read on each broadcast; a null or empty id means nothing is reloaded.
    if (!TextUtils.isEmpty(new GPSSetting().getId()))
    {
      fragment.deviceManager.loadDeviceUsers3(fragment);
    }
  }
}
