/*
 * Pull-to-refresh handler for NewDriveLineFragment that always allows refresh.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NewDriveLineRefreshHandler implements PtrHandler {
  final NewDriveLineFragment fragment;
  
  NewDriveLineRefreshHandler(NewDriveLineFragment newDriveLineFragment) 
  {
    this.fragment = newDriveLineFragment;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) 
  {
    return true;
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame) 
  {
    // Refresh re-binds the fragment's click listeners. It then schedules NewDriveLineRefreshTask
    // on mPtrFrameLayout to end the refresh after a fixed 15000 ms (15 s), whether or not any load
    // has finished.
    fragment.bindClickListeners();
    fragment.mPtrFrameLayout.postDelayed(new NewDriveLineRefreshTask(this), 15000L);
    
  }
  
}
