/*
 * Fragment pager whose page count and titles come from the caller's title array. getItem creates a
 * new fragment for position 0 or 1. FragmentStatePagerAdapter can destroy pages it has left and
 * recreate them through getItem, keeping their saved state in between. It provides tab text to
 * PagerSlidingTabStrip through getPageTitle.
 */
package com.valmetor.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valmetor.partner.fragment.OwnPublishedFragment;
import com.valmetor.partner.fragment.OwnReplyFragment;
import com.valmetor.partner.widget.PagerSlidingTabStrip;

public class PointsPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.TextTabProvider {

    /**
     * titles[n] labels page n, and the array length sets the page count.
     */
    private String[] titles;

    public PointsPagerAdapter(android.support.v4.app.FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

        Fragment result = null;

        // Only positions 0 and 1 return a fragment; any other position returns null.
        switch (position) {
            case 0:
                result = OwnPublishedFragment.newInstance();
                break;
            case 1:
                result = OwnReplyFragment.newInstance();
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Passes the call unchanged to the base, which saves the fragment's state when it removes
        // it.
        super.destroyItem(container, position, object);
    }
}
