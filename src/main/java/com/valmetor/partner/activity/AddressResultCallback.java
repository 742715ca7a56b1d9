package com.valmetor.partner.activity;

import app.drive.TextListener;

/**
 * Receives the address looked up for the point picked on the map and shows it.
 */
class AddressResultCallback implements TextListener {
    final MarkedOnMapActivity activity;

    AddressResultCallback(MarkedOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        activity.address = text;
        activity.addressView.setText(text);
    }
}
