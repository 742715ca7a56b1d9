/*
 * When the ride dialog is dismissed, closes the cycling screen and stops the ride service, in that
 * order.
 */
package com.valmetor.partner.activity;

import android.content.DialogInterface;

class RideDismissListener implements DialogInterface.OnDismissListener {

    final CycleingActivity activity;

    RideDismissListener(CycleingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
        activity.stopService(activity.serviceIntent);
    }
}
