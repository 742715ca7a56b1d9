/*
 * Dialog button callback for NewDriveLineFragment that opens the system network settings via
 * NetworkUtil, using the fragment's activity. It acts the same whichever DialogAction was pressed.
 */
package com.valmetor.partner.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.util.NetworkUtil;

class NewDriveLineDialogListener implements MaterialDialog.SingleButtonCallback {
  final NewDriveLineFragment fragment;
  
  NewDriveLineDialogListener(NewDriveLineFragment newDriveLineFragment) 
  {
    this.fragment = newDriveLineFragment;
  }

  @Override
  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) 
  {
    NetworkUtil.openSettings(fragment.getActivity());
  }
  
}
