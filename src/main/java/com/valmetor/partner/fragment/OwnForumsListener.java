/*
 * When the forums broadcast fires, fetches user info through a new ApiPresenter, passing the id
 * held by a new UserInfo, 0, and the OwnFragment as the receiver of the result.
 */
package com.valmetor.partner.fragment;

import app.api.ApiPresenter;

import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.ForumsReceiver;
import com.valmetor.partner.util.LogUtil;

class OwnForumsListener implements ForumsReceiver.ForumsCallback {
  final OwnFragment fragment;
  
  OwnForumsListener(OwnFragment ownFragment) 
  {
    this.fragment = ownFragment;
  }

  @Override
  public void onForumsChanged() 
  {
    LogUtil.logInfo("new UserPresenterImpl()");
    new ApiPresenter().getUserInfo(new UserInfo().getId().intValue(), 0, fragment);
  }
}
