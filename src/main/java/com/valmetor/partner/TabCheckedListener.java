/*
 * Keeps the pager in step with the tab bar: each of the four tab ids selects a fixed page from 0
 * to 3. Here tab_rb_3 maps to page 1, the page initTabs opens on, and any other id leaves the
 * pager unchanged.
 */
package com.valmetor.partner;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainViewpagerActivity activity;

    TabCheckedListener(MainViewpagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_rb_1:
                activity.pager.setCurrentItem(0);
                break;
            case R.id.tab_rb_3:
                activity.pager.setCurrentItem(1);
                break;
            case R.id.tab_rb_4:
                activity.pager.setCurrentItem(2);
                break;
            case R.id.tab_rb_5:
                activity.pager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

}
