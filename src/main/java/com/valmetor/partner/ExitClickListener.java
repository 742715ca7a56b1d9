package com.valmetor.partner;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Wired to the positive "exit" button of the logout dialog that MainViewpagerActivity.logout
 * builds.
 */
class ExitClickListener implements MaterialDialog.SingleButtonCallback {
    final MainViewpagerActivity activity;

    ExitClickListener(MainViewpagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // exitApp finishes the tracked activities and then ends the whole process, so the unbind
        // call after it comes last in this order.
        MoGuApplication.getInstance().exitApp();
        activity.unbindService(activity.serviceConnection);
    }
}
