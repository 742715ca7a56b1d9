/*
 * Runnable that ends the pull-to-refresh on the fragment's mPtrFrameLayout, reached through the
 * handler that posted it.
 */
package com.valmetor.partner.fragment;

class NewDriveLineRefreshTask implements Runnable {
  final NewDriveLineRefreshHandler handler;
  
  NewDriveLineRefreshTask(NewDriveLineRefreshHandler refreshHandler) 
  {
    this.handler = refreshHandler;
  }

  @Override
  public void run() 
  {
    handler.fragment.mPtrFrameLayout.refreshComplete();
  }
  
}
