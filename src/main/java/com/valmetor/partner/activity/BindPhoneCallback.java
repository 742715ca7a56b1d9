/*
 * Updates the bind-phone label on the warning settings screen when a phone binding is reported.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.BindPhoneReceiver;

class BindPhoneCallback implements BindPhoneReceiver.BindPhoneListener {

    final WarnPhoneSettingActivity activity;

    BindPhoneCallback(WarnPhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneBound(String phone) {
        // Shows the phone read from a new UserInfo, not the phone argument passed in.
        activity.tv_bind_phone.setText(new UserInfo().getPhone());
    }
}
