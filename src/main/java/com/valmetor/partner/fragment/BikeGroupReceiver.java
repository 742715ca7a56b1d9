package com.valmetor.partner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On any bike-group broadcast (show, join, exit, dissolve, create) the user's team reloads.
 */
class BikeGroupReceiver extends BroadcastReceiver {
    final OwnTeamMateFragment fragment;

    BikeGroupReceiver(OwnTeamMateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadAppoint();
    }
}
