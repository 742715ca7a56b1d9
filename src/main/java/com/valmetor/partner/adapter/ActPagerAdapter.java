/*
 * Supplies the four tab pages of a pager. Positions 0 to 3 map to ActFragment,
 * ArroundClubFragment, ArroundCarShopFragment and NewsFragment, and each page's title comes from
 * the array passed in. The page count is titles.length, so positions beyond 3 would get a null
 * fragment.
 */
package com.valmetor.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valmetor.partner.activity.ArroundCarShopFragment;
import com.valmetor.partner.activity.ArroundClubFragment;
import com.valmetor.partner.fragment.ActFragment;
import com.valmetor.partner.fragment.NewsFragment;
import com.valmetor.partner.widget.PagerSlidingTabStrip;

public class ActPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.TextTabProvider {
	private String[] titles;
	
	public ActPagerAdapter(FragmentManager fm,String[] titles) {
		super(fm);
		this.titles = titles;
	}
	   
	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		switch (position) {
		case 0:
			f = (ActFragment.newInstance());
			break;
		case 1:
			f = (ArroundClubFragment.newInstance());
			break;
		case 2:
			f = (ArroundCarShopFragment.newInstance());
			break;
		case 3:
			f = (NewsFragment.newInstance());
			break;
		}
		return f;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		
	}

	@Override
	public CharSequence getPageTitle(int arg0) {
		// arg0 must be a valid index into titles, which holds every position getCount reports.
		return titles[arg0];
	}

}
