/*
 * Three-page fragment pager for week, month and year rank lists. Its page count and titles come
 * from the caller's title array. getItem builds a new fragment for positions 0 to 2.
 * FragmentStatePagerAdapter may discard pages it has left and call getItem again for them later.
 */
package com.valmetor.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valmetor.partner.fragment.MonthRankListFragment;
import com.valmetor.partner.fragment.WeekRankListFragment;
import com.valmetor.partner.fragment.YearRankListFragment;
import com.valmetor.partner.widget.PagerSlidingTabStrip;

public class RankListPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.TextTabProvider {

    /**
     * titles[n] labels page n, and its length is the page count. The order must match the switch
     * cases.
     */
    private String[] titles;

    public RankListPagerAdapter(android.support.v4.app.FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

        Fragment result = null;

        // Any position other than 0, 1 or 2 returns null.
        switch (position) {
            case 0:
                result = WeekRankListFragment.newInstance();
                break;
            case 1:
                result = MonthRankListFragment.newInstance();
                break;
            case 2:
                result = YearRankListFragment.newInstance();
                break;
        }
        return result;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
