/*
 * Dialog button callback for the settings screen. Pressing the button it is attached to clears the
 * stored account through the application singleton; the dialog and action arguments are not
 * examined.
 */
package com.valmetor.partner.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.MoGuApplication;

class ClearAccountConfirmListener implements MaterialDialog.SingleButtonCallback{

    final SettingActivity activity;

    ClearAccountConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        MoGuApplication.getInstance().clearAccount();
    }
}
