/*
 * Asks the presenter to refresh the device's user list when clicked, passing the warning settings
 * screen itself to the call.
 */
package com.valmetor.partner.activity;

import android.view.View;

class WarnSettingClickListener implements View.OnClickListener {
    final WarnPhoneSettingActivity activity;

    WarnSettingClickListener(WarnPhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.refreshDeviceUsers(activity);
    }
}
