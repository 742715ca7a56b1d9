/*
 * Opens the phone binding screen from the warning settings screen and waits for its result under
 * request code 100.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

import com.valmetor.partner.bean.GPSSetting;

class BindPhoneClickListener implements View.OnClickListener {
    final WarnPhoneSettingActivity activity;

    BindPhoneClickListener(WarnPhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("bindPhoneType", 1);
        intent.putExtra("bindDeviceId", new GPSSetting().getId());
        // Any result comes back to the activity's onActivityResult tagged with request code 100.
        activity.startActivityForResult(intent, 100);
    }
}
