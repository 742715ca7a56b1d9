/*
 * Supplies two tab pages, OwnClubFragment at position 0 and OwnCarShopFragment at position 1, with
 * titles taken from the array passed in. The page count is titles.length, so any position past 1
 * gets a null fragment.
 */
package com.valmetor.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valmetor.partner.fragment.OwnCarShopFragment;
import com.valmetor.partner.fragment.OwnClubFragment;
import com.valmetor.partner.widget.PagerSlidingTabStrip;

public class ClubPagerAdapter extends FragmentStatePagerAdapter implements
		PagerSlidingTabStrip.TextTabProvider {
	private String[] titles;

	public ClubPagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		switch (position) {
		case 0:
			f = (OwnClubFragment.newInstance());
			break;
		case 1:
			f = (OwnCarShopFragment.newInstance());
			break;
		}
		return f;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int arg0) {
		return titles[arg0];
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {

	}
}
