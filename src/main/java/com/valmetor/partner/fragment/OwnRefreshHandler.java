/*
 * Pull-to-refresh handler for OwnFragment that always permits refresh. On start, it requests user
 * info through a new ApiPresenter, using the id from a new UserInfo and 0, and delivers the result
 * to the fragment.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import app.api.ApiPresenter;

import com.valmetor.partner.bean.UserInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OwnRefreshHandler implements PtrHandler {
  final OwnFragment fragment;
  
  OwnRefreshHandler(OwnFragment ownFragment) 
  {
    this.fragment = ownFragment;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) 
  {
    return true;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) 
  {
       new ApiPresenter().getUserInfo(new UserInfo().getId().intValue(), 0, fragment);
  }
}
