/*
 * Broadcast receiver bound to one ActFragment that forwards every broadcast it gets into the
 * fragment's pull-down refresh.
 */
package com.valmetor.partner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On "com.valmetor.partner.action.refact" the activity list reloads from page 1.
 */
class ActRefreshReceiver extends BroadcastReceiver {
    final ActFragment fragment;

    ActRefreshReceiver(ActFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are ignored, and null is passed as the refresh view.
        fragment.onPullDownToRefresh(null);
    }
}
