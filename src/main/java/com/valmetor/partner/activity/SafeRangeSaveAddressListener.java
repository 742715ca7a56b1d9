/*
 * Once the address for a position is resolved, writes it into the given GPSSetting and then asks
 * the activity's presenter to load protection, so the address is already set when that call runs.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.GPSSetting;

import app.drive.TextListener;

class SafeRangeSaveAddressListener implements TextListener {


    final SafeRangeSettingActivity activity;
    final GPSSetting setting;

    SafeRangeSaveAddressListener(SafeRangeSettingActivity safeRangeSettingActivity, GPSSetting gpsSetting) {
        this.activity = safeRangeSettingActivity;
        this.setting = gpsSetting;
    }

    @Override
    public void onText(String resultString) {
        setting.setAddress(resultString);
        activity.presenter.loadProtect(activity);
    }
}
