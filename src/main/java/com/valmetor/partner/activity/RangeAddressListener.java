package com.valmetor.partner.activity;

import app.drive.TextListener;

/**
 * Shows the resolved address of the protected position on the safe-range screen.
 */
class RangeAddressListener implements TextListener {

    final SafeRangeSettingActivity activity;

    RangeAddressListener(SafeRangeSettingActivity safeRangeSettingActivity) {
        this.activity = safeRangeSettingActivity;
    }

    @Override
    public void onText(String resultString) {
        activity.safety_textv.setText(resultString);
    }
}
