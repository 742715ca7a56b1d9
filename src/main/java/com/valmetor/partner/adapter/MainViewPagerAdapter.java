/*
 * Supplies the four main tabs to a pager. Each position maps to a fragment from that fragment
 * class's getInstance. The tab count and the titles come from one fixed array.
 */
package com.valmetor.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmetor.partner.fragment.CycleWorldFragment;
import com.valmetor.partner.fragment.NewDriveLineFragment;
import com.valmetor.partner.fragment.OwnFragment;
import com.valmetor.partner.fragment.SmartDeviceFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The order must match the switch in getItem, so the title at index n labels the fragment that
     * case n returns.
     */
    private static final String[] TAB_TITLES = new String[]{"GPS防盗", "新的骑行", "社区", "我"};

    public MainViewPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a position it has no fragment for yet. A
        // position outside 0 to 3 returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = SmartDeviceFragment.getInstance();
                break;
            case 1:
                fragment = NewDriveLineFragment.getInstance();
                break;
            case 2:
                fragment = CycleWorldFragment.getInstance();
                break;
            case 3:
                fragment = OwnFragment.getInstance();
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The tab count is the title count, which is four.
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Modulo keeps the index in range: for example, position 5 gives title index 1.
        return TAB_TITLES[position % TAB_TITLES.length];
    }
}
