/*
 * A pager adapter whose pages are the ImageViews held in its own list. A page's view is added to
 * the container when it is created and removed when it is destroyed. Because each view is also its
 * own page key, isViewFromObject compares the two by identity.
 */
package com.valmetor.partner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SheQuImageAdapter extends PagerAdapter {

	private List<ImageView> images = new ArrayList<ImageView>();

	/**
	 * Holds the view most recently instantiated, which can be a neighbour of the visible page,
	 * since the pager creates pages ahead of time.
	 */
	ImageView currentImage;

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		currentImage = images.get(position);
		container.addView(currentImage);
		return images.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images.get(position));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
