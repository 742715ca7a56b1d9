/*
 * Receives the refreshed 315 device list and only logs its size for debugging; the list is not
 * stored or passed on to the fragment this listener holds.
 */
package com.valmetor.partner.fragment;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.receiver.Refresh315DeviceReceive;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

class Device315ListListener implements Refresh315DeviceReceive.DeviceListCallback {
  final Device315Fragment fragment;
  
  Device315ListListener(Device315Fragment device315Fragment) 
  {
    this.fragment = device315Fragment;
  }

  @Override
  public void onDeviceListChanged(List<Device> lDevice) 
  {
    LogUtil.logDebug("lDevice.size()" + lDevice.size());
  }
}
