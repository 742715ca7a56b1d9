package com.valmetor.partner.activity;

import android.view.View;

import app.device.DevicePresenterImpl;

/**
 * Stop button of the follow screen: ends following; the screen closes on the reply.
 */
class StopFollowClickListener implements View.OnClickListener {
    final GPSFollowActivity activity;

    StopFollowClickListener(GPSFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // followTask is only set once following started, so the stop gets its own presenter.
        new DevicePresenterImpl().stopFollow(activity);
    }
}
