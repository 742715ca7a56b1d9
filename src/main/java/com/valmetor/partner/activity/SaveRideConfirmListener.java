/*
 * Confirm-button callback that ends ride tracking and shows the ride result.
 */
package com.valmetor.partner.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.bean.AmapLbs;

class SaveRideConfirmListener implements MaterialDialog.SingleButtonCallback {

    final CycleingActivity activity;

    SaveRideConfirmListener(CycleingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // disconnect returns the ride summary, so it has to run before showResultDialog, which
        // displays that summary.
        AmapLbs amapLbs = activity.cycleService.disconnect();
        activity.showResultDialog(amapLbs);
    }
}
