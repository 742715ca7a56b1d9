package com.valmetor.partner.activity;

import app.drive.TextListener;

/**
 * Puts the address found for the chosen end point into its field on the road book screen.
 */
class EndAddressListener implements TextListener {

    final RoadBookActivity activity;

    EndAddressListener(RoadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        activity.endEdit.setText(text);
    }
}
