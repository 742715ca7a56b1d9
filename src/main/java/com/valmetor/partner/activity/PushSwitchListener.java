/*
 * Logs and stores the push warning toggle each time its switch changes on the warning settings
 * screen.
 */
package com.valmetor.partner.activity;

import android.widget.CompoundButton;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.util.LogUtil;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final WarnPhoneSettingActivity activity;

    PushSwitchListener(WarnPhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.logDebug("===setWarnTypePush====" + isChecked);
        // Like the other warning switches, the flag goes to a fresh GPSSetting, not one kept by
        // the activity.
        new GPSSetting().setWarnTypePush(isChecked);
    }
}
