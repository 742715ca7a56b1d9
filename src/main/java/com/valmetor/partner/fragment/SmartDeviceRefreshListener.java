/*
 * Swipe-refresh listener that reloads SmartDeviceFragment's data. After a fixed 10000 ms (10 s),
 * SmartDeviceRefreshTask hides the spinner, whether or not loading has finished.
 */
package com.valmetor.partner.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SmartDeviceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final SmartDeviceFragment fragment;
  
  SmartDeviceRefreshListener(SmartDeviceFragment smartDeviceFragment) 
  {
    this.fragment = smartDeviceFragment;
  }

  @Override
  public void onRefresh() 
  {
    fragment.loadData();
    fragment.handler.postDelayed(new SmartDeviceRefreshTask(this), 10000L);
  }
}
