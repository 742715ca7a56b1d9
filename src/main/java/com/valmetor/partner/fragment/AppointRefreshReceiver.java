package com.valmetor.partner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a bike-group create, join, exit or dissolve broadcast the group list reloads from page 1.
 */
class AppointRefreshReceiver extends BroadcastReceiver {
    final FindTeamMateFragment fragment;

    AppointRefreshReceiver(FindTeamMateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onPullDownToRefresh(null);
    }
}
