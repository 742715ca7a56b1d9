package com.valmetor.partner.activity;

/**
 * Asks for the followed device's track, then again every 15 s until the screen removes it.
 */
class FollowPollRunnable implements Runnable {
    static final long INTERVAL_MS = 15000;
    final GPSFollowActivity activity;

    FollowPollRunnable(GPSFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.followTask.loadTrack(activity);
        activity.handler.postDelayed(this, INTERVAL_MS);
    }
}
