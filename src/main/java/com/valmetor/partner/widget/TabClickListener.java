/*
 * Selects the view pager page that matches the tab index this listener was created with.
 */
package com.valmetor.partner.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int index;

    TabClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        strip.viewPager.setCurrentItem(index);
    }
}
