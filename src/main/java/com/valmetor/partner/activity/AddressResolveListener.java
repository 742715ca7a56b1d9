package com.valmetor.partner.activity;

import app.drive.TextListener;

/**
 * Shows the resolved address of the protected position on the safe-range screen.
 */
class AddressResolveListener implements TextListener {

    final SafeRangeSettingActivity activity;

    AddressResolveListener(SafeRangeSettingActivity safeRangeSettingActivity) {
        this.activity = safeRangeSettingActivity;
    }

    @Override
    public void onText(String resultString) {
        activity.safety_textv.setText(resultString);
    }
}
