/*
 * Pull-to-refresh handler for Device33Fragment that always allows refresh. On start, it reloads
 * device users through a new DevicePresenterImpl and hands the result to Device33UserCallback,
 * which passes it to the fragment's onData.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import app.callback.DevicePresenterImpl;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class Device33PtrHandler implements PtrHandler {
  final Device33Fragment fragment;
  
  Device33PtrHandler(Device33Fragment device33Fragment) 
  {
    this.fragment = device33Fragment;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) 
  {
    return true;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame)
  {
       new DevicePresenterImpl().loadDeviceUsers3(new Device33UserCallback(this));
  }
}
