package com.valmetor.partner.activity;

import android.widget.RadioGroup;

import com.valmetor.partner.R;

/**
 * Moves the pager to the checked tab, with the same radio-to-page pairing as selectTab.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ArroundTeamMateActivity activity;

    TabCheckListener(ArroundTeamMateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.mg_main_right) {
            activity.viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.mg_main_left) {
            activity.viewPager.setCurrentItem(1);
        }
    }
}
