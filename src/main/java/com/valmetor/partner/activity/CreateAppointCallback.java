package com.valmetor.partner.activity;

import app.drive.TextListener;

/**
 * The start position has been looked up: send the group ride.
 */
class CreateAppointCallback implements TextListener {
    final CreateRanksActivity activity;

    CreateAppointCallback(CreateRanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String address) {
        activity.creating = true;
        activity.request.createAppoint(activity.appoint, activity);
    }
}
