/*
 * Runnable that stops the SmartDeviceFragment swipe_refresh spinner, reaching the fragment through
 * the listener that posted it.
 */
package com.valmetor.partner.fragment;

class SmartDeviceRefreshTask implements Runnable {
  final SmartDeviceRefreshListener handler;
  
  SmartDeviceRefreshTask(SmartDeviceRefreshListener refreshListener) 
  {
    handler = refreshListener;
  }

  @Override
  public void run() 
  {
    handler.fragment.swipe_refresh.setRefreshing(false);
  }
  
}
