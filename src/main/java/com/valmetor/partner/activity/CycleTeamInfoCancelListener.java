/*
 * Cancel-button callback for a dialog on the team info screen; pressing it runs no code here, so
 * the activity's state stays unchanged.
 */
package com.valmetor.partner.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CycleTeamInfoCancelListener implements MaterialDialog.SingleButtonCallback {

    final CycleTeamInfoActivity activity;

    CycleTeamInfoCancelListener(CycleTeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

    }
}
