/*
 * Wired to the re-login button of the logout dialog; it expects the activity to have already bound
 * MoguService.
 */
package com.valmetor.partner;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.config.ServerConfig;

class ReLoginClickListener implements MaterialDialog.SingleButtonCallback {
    final MainViewpagerActivity activity;

    ReLoginClickListener(MainViewpagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Clearing the disconnected flag first undoes the mark set during logout, then a new
        // connection to the configured server is queued.
        activity.moguService.setDisconnected(false);
        activity.moguService.sendMessage(ServerConfig.port,
                ServerConfig.serverIp);
    }
}
