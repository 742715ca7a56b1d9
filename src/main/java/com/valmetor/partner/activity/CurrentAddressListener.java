/*
 * Receives a resolved address string, passes it to setAddress on a new GPSSetting, and shows it in
 * the activity's safety_textv.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.GPSSetting;

import app.drive.TextListener;

class CurrentAddressListener implements TextListener {

    final SafeRangeSettingActivity activity;

    CurrentAddressListener(SafeRangeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String resultString) {
        new GPSSetting().setAddress(resultString);
        activity.safety_textv.setText(resultString);
    }
}
