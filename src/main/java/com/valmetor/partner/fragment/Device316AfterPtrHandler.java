/*
 * Pull-to-refresh handler for Device316FragmentAfter5000: refresh is always allowed, and starting
 * one asks a new DevicePresenterImpl to reload device users, whose result
 * Device316AfterUserCallback writes into the fragment's device.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import app.callback.DevicePresenterImpl;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class Device316AfterPtrHandler implements PtrHandler {
  
  final Device316FragmentAfter5000 fragment;
  
  Device316AfterPtrHandler(Device316FragmentAfter5000 device316FragmentAfter5000) 
  {
    this.fragment = device316FragmentAfter5000;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) 
  {
    return true;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) 
  {
    new DevicePresenterImpl().loadDeviceUsers3(new Device316AfterUserCallback(this));
  }
}
