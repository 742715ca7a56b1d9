package com.valmetor.partner.images;

import android.support.v4.view.ViewPager;

/**
 * Keeps the index of the page shown, the one the delete button removes.
 */
public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	private PhotoActivity activity;

	public PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
