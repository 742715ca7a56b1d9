/*
 * Asks the presenter to load protect updates, then reposts itself on the activity's handler after
 * 15000 ms. It keeps repeating until something removes it from that handler.
 */
package com.valmetor.partner.activity;

class GpsFollowRefreshRunnable implements Runnable  {
    final GPSInTimeFollowActivity activity;
    GpsFollowRefreshRunnable(GPSInTimeFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.loadProtectUpdate(activity);
        activity.handler.postDelayed(this, 15000);
    }
}
