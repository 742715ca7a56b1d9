/*
 * Serves two fixed pages, OwnTeamMateFragment and FindTeamMateFragment, with titles from a
 * built-in two-entry array; as a FragmentPagerAdapter it keeps each fragment once it has been
 * created.
 */
package com.valmetor.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmetor.partner.fragment.BaseFragment;
import com.valmetor.partner.fragment.FindTeamMateFragment;
import com.valmetor.partner.fragment.OwnTeamMateFragment;

public class OwnTeamMateAdapter extends FragmentPagerAdapter  {
	/**
	 * The length of this array sets the page count to two, matching the two cases in getItem.
	 */
	private static final String[] titles = new String[]{"我的队伍","附近队伍"};
	public OwnTeamMateAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment frag = null;
		switch (position) {
		case 0:
			frag = OwnTeamMateFragment.newInstance();
			break;

		case 1:
			frag = FindTeamMateFragment.newInstance();
			break;
		}
		return frag;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo maps any non-negative position into the array; for example, position 3 gives
		// 3 % 2 = 1, the second title.
		return titles[position % titles.length];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

}
