/*
 * Selects the 1500 safe-range option. It stores 1500 through a new GPSSetting, marks bt_safety_d
 * as chosen with mogu_editbox1, returns buttons a, b, c and e to mogu_editbox, and redraws the
 * range.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.GPSSetting;

class RangeOption1500Listener implements View.OnClickListener{


    final SafeRangeSettingActivity activity;

    RangeOption1500Listener(SafeRangeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GPSSetting gpsSetting = new GPSSetting();
        gpsSetting.setRangeSet(1500);
        activity.bt_safety_d.setBackgroundResource(R.drawable.mogu_editbox1);
        activity.bt_safety_b.setBackgroundResource(R.drawable.mogu_editbox);
        activity.bt_safety_c.setBackgroundResource(R.drawable.mogu_editbox);
        activity.bt_safety_a.setBackgroundResource(R.drawable.mogu_editbox);
        activity.bt_safety_e.setBackgroundResource(R.drawable.mogu_editbox);
        // The new defaultRange is also passed to drawRange, but only when aMap is not null;
        // otherwise the map is left unchanged.
        activity.defaultRange = 1500;
        if (activity.aMap != null){
            activity.drawRange(activity.latLng, activity.defaultRange);
        }
    }
}
