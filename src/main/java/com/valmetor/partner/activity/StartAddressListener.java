package com.valmetor.partner.activity;

import app.drive.TextListener;

/**
 * Puts the address found for the chosen start point into its field on the road book screen.
 */
class StartAddressListener implements TextListener {

    final RoadBookActivity activity;

    StartAddressListener(RoadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        activity.startEdit.setText(text);
    }
}
