/*
 * On click, shows a marker at whatever value the activity's currentLatLng field holds at that
 * moment.
 */
package com.valmetor.partner.activity;

import android.view.View;

class GpsFollowToggleClickListener implements View.OnClickListener {
    final GPSInTimeFollowActivity activity;
    GpsFollowToggleClickListener(GPSInTimeFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMarker(activity.currentLatLng);
    }
}
