/*
 * Updates NewDriveLineFragment's start-drive button from a status object's toString. "endDrive"
 * sets image q_bs with the app main colour, and "startDrive" sets q_ksqx with black text; each
 * also sets its own fixed label.
 */
package com.valmetor.partner.fragment;

import com.valmetor.partner.R;

import functional.Action;

class NewDriveLineStatusListener implements Action<Object> {
  final NewDriveLineFragment fragment;
  
  NewDriveLineStatusListener(NewDriveLineFragment newDriveLineFragment) 
  {
    this.fragment = newDriveLineFragment;
  }

  @Override
  public void call(Object object) 
  {
    // Any other value leaves the button as it is, and object must be non-null because toString is
    // called on it.
    if (object.toString().equals("endDrive")) 
    {
      fragment.button_start_drive.setImageResource(R.mipmap.q_bs);
      fragment.tv_start_drive.setTextColor(fragment.mainActivity.getResources().getColor(R.color.app_main_color));
      fragment.tv_start_drive.setText("开始骑行");
      
    } else if (object.toString().equals("startDrive")) {
      fragment.button_start_drive.setImageResource(R.mipmap.q_ksqx);
      fragment.tv_start_drive.setText("返回骑行");
      fragment.tv_start_drive.setTextColor(fragment.mainActivity.getResources().getColor(R.color.black));
    }
  }
}
