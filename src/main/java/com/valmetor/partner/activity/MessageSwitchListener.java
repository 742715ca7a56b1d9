/*
 * Stores the message warning toggle whenever its switch changes on the warning settings screen.
 */
package com.valmetor.partner.activity;

import android.widget.CompoundButton;

import com.valmetor.partner.bean.GPSSetting;

class MessageSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final WarnPhoneSettingActivity activity;

    MessageSwitchListener(WarnPhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set on a newly created GPSSetting rather than one held by the activity.
        new GPSSetting().setWarnTypeMessage(isChecked);
    }
}
