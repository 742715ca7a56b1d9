package com.valmetor.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A road book was saved or deleted elsewhere: reload the first page.
 */
class RoadbookUpdateReceiver extends BroadcastReceiver {

    final OwnRoadbookActivity activity;

    RoadbookUpdateReceiver(OwnRoadbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onPullDownToRefresh(null);
    }
}
