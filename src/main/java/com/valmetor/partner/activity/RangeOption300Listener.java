/*
 * Selects the 300 safe-range option. It stores 300 through a new GPSSetting, highlights
 * bt_safety_b with mogu_editbox1, resets buttons a, c, d and e to mogu_editbox, and redraws the
 * range around latLng.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.GPSSetting;

class RangeOption300Listener implements View.OnClickListener {

    final SafeRangeSettingActivity activity;

    RangeOption300Listener(SafeRangeSettingActivity safeRangeSettingActivity) {
        this.activity = safeRangeSettingActivity;
    }

    @Override
    public void onClick(View v) {
        GPSSetting gpsSetting = new GPSSetting();
        gpsSetting.setRangeSet(300);
        activity.bt_safety_b.setBackgroundResource(R.drawable.mogu_editbox1);
        activity.bt_safety_a.setBackgroundResource(R.drawable.mogu_editbox);
        activity.bt_safety_c.setBackgroundResource(R.drawable.mogu_editbox);
        activity.bt_safety_d.setBackgroundResource(R.drawable.mogu_editbox);
        activity.bt_safety_e.setBackgroundResource(R.drawable.mogu_editbox);
        // Buttons a to e map to 100, 300, 800, 1500 and 3000; the drawRange call is skipped while
        // aMap is null.
        activity.defaultRange = 300;
        if (activity.aMap != null){
            activity.drawRange(activity.latLng, activity.defaultRange);
        }
    }
}
