/*
 * Mirrors the broadcast switch into the GPSSetting given at construction: each checked-state
 * change calls setOpenBroadcast with the new value, so the setting follows every toggle.
 */
package com.valmetor.partner.activity;

import android.widget.CompoundButton;

import com.valmetor.partner.bean.GPSSetting;

class VideoBroadcastListener implements CompoundButton.OnCheckedChangeListener{

    final VideoActivity activity;
    final GPSSetting setting;

    VideoBroadcastListener(VideoActivity videoActivity, GPSSetting gpsSetting) {
        this.activity = videoActivity;
        this.setting = gpsSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setting.setOpenBroadcast(isChecked);
    }
}
