/*
 * Routes account-change broadcasts for OwnFragment by intent action.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;

import app.api.ApiPresenter;

import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.ModifyInfoReceiver;
import com.valmetor.partner.util.LogUtil;

class OwnModifyInfoListener implements ModifyInfoReceiver.ModifyInfoCallback {
  final OwnFragment fragment;
  
  OwnModifyInfoListener(OwnFragment ownFragment) 
  {
    this.fragment = ownFragment;
  }

  @Override
  public void apply(Intent intent) 
  {
    // A modify-info success only calls bindUserInfo, without a request from this listener. The
    // fans and club success actions instead refetch user info through ApiPresenter with the
    // fragment as receiver. Any other action is ignored.
    if (intent.getAction().equals("com.valmetor.partner.modifyinfo.success")) 
    {
        fragment.bindUserInfo();
      } else if ((intent.getAction().equals("com.valmetor.partner.tobyfans.success")) || (intent.getAction().equals("com.valmetor.partner.addexitclub.success"))) 
      {
        LogUtil.logInfo("new UserPresenterImpl()");
        new ApiPresenter().getUserInfo(new UserInfo().getId().intValue(), 0, fragment);
      } 
  }
}
