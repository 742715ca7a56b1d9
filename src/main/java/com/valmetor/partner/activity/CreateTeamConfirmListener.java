/*
 * Confirm-button callback for the create-team dialog that hands off to the activity's team creator
 * to create a team by QR code.
 */
package com.valmetor.partner.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CreateTeamConfirmListener implements MaterialDialog.SingleButtonCallback {

    final CreateTeamActivity activity;

    CreateTeamConfirmListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Which button was pressed is not checked, so this callback belongs on the confirm button
        // only.
        activity.teamCreator.createQrTeam();
    }
}
