package com.valmetor.partner.activity;

import app.drive.TextListener;

/**
 * The current position has been looked up: send the edited group ride.
 */
class AppointLocationListener implements TextListener {

    final TeamMateChargeActivity activity;

    AppointLocationListener(TeamMateChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String address) {
        activity.appointRequest.saveAppoint(activity.appoint, activity);
    }
}
