/*
 * Writes the timed-open switch state into the GPSSetting instance handed over at construction,
 * each time the switch on the video settings screen changes.
 */
package com.valmetor.partner.activity;

import android.widget.CompoundButton;

import com.valmetor.partner.bean.GPSSetting;

class OpenTimeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final VideoActivity activity;
    final GPSSetting setting;

    OpenTimeSwitchListener(VideoActivity activity, GPSSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean state) {
        setting.setOpenTimeBd(state);
    }
}
