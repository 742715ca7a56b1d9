/*
 * Confirm-button callback that ends the ride by stopping the ride service and then closing the
 * cycling screen.
 */
package com.valmetor.partner.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ExitRideConfirmListener implements MaterialDialog.SingleButtonCallback {

    final CycleingActivity activity;

    ExitRideConfirmListener(CycleingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Uses the serviceIntent the activity holds, which identifies the service to stop.
        activity.stopService(activity.serviceIntent);
        activity.finish();
    }
}
