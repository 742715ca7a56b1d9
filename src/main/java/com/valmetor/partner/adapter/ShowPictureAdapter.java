/*
 * Pages through a fixed list of prebuilt views in a ViewPager, loading the matching URL from
 * imageUrls into each page's first child when the page is added. pictureViews and imageUrls are
 * matched by index, so imageUrls needs an entry for each view. Saving state is turned off:
 * saveState returns null and restoreState ignores its input.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.xutils.x;

import java.util.ArrayList;

/**
 * 图片查看展示Adapter
 */
public class ShowPictureAdapter extends PagerAdapter {
    private ArrayList<View> pictureViews;
    private String[] imageUrls;

	public ShowPictureAdapter(Context mContext, ArrayList<View> pictureViews, String[] imageUrls) {
        this.pictureViews = pictureViews;
        this.imageUrls = imageUrls;
    }

	@Override
	public int getCount() {
		return pictureViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pictureViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// A view that already has a parent is returned as it is, so a page is never added twice.
		if (pictureViews.get(position).getParent() == null) {
			ImageView imageView;
			try {
				// Each page must be a LinearLayout whose first child is an ImageView. A wrong
				// shape or a missing URL is caught and printed, and the page is still added
				// without an image.
				LinearLayout pictureView = (LinearLayout) pictureViews.get(position);
				imageView = (ImageView) pictureView.getChildAt(0);
				x.image().bind(imageView, imageUrls[position]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((ViewPager) container).addView(pictureViews.get(position));
		}
		return pictureViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}
}
