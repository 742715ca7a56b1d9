/*
 * Full-screen pager over the currently selected images. onCreate copies the bitmaps and paths from
 * the static SelectedImages lists into this activity's own lists, builds one black-backed
 * ImageView page per bitmap, and hands the page list to PhotoPagerAdapter. The exit, delete and
 * confirm buttons and the page-change listener are separate classes given this activity. The
 * opening page comes from the "ID" intent extra, while initialPosition records
 * SelectedImages.index.
 */
package com.valmetor.partner.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valmetor.partner.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {
	RelativeLayout rootLayout;
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	public int initialPosition;
	int pageIndex;
	/**
	 * This stays null until the first page is added, so with no bitmaps the adapter gets null and
	 * reports zero pages.
	 */
	ArrayList<View> pageViews = null;

	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/** 所有图片的路径 */
	public List<String> imagePaths = new ArrayList<String>();
	public List<String> pendingPaths = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		rootLayout = findViewById(R.id.photo_relativeLayout);
		// 设置背景半透明
		rootLayout.setBackgroundColor(0x70000000);
		/** 把静态数组的此集合添加到bitmaps集合中 */
		for (int i = 0; i < com.valmetor.partner.images.SelectedImages.bitmaps.size(); i++) {
			bitmaps.add(com.valmetor.partner.images.SelectedImages.bitmaps.get(i));
		}
		for (int i = 0; i < com.valmetor.partner.images.SelectedImages.paths.size(); i++) {
			imagePaths.add(com.valmetor.partner.images.SelectedImages.paths.get(i));
		}
		initialPosition = com.valmetor.partner.images.SelectedImages.index;
		// 退出按钮
		((Button) findViewById(R.id.photo_bt_exit)).setOnClickListener(new PhotoExitListener(this));
		// 删除按钮
		((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new PhotoDeleteListener(this));
		// 确定按钮
		((Button) findViewById(R.id.photo_bt_enter)).setOnClickListener(new PhotoEnterListener(this));
		// 滚动条
		viewPager = findViewById(R.id.viewpager);
		// pageChangeListener is set by the instance's field initialisers before onCreate runs, so
		// it is not null here even though it is declared at the end.
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 设置图片详细信息
		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView(bitmaps.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		int currentPage = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(currentPage);
	}

	/**
	 * 添加新图片到ViewPager滚动条
	 *
	 * @param bitmap
	 */
	@SuppressWarnings("deprecation")
	private void addPageView(Bitmap bitmap) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		ImageView iv = new ImageView(this);
		iv.setBackgroundColor(0xff000000);
		iv.setImageBitmap(bitmap);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(iv);
	}

	/**
	 * 页面加载适配器
	 *
	 *
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		private ArrayList<View> views;
		/**
		 * count is cached from the list size, so setViews must be called after the list changes
		 * for getCount to match.
		 */
		private int count;

		public PhotoPagerAdapter(ArrayList<View> views) {
			this.views = views;
			count = views == null ? 0 : views.size();
		}

		public void setViews(ArrayList<View> views) {
			this.views = views;
			count = views == null ? 0 : views.size();
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
			// so all pages are rebuilt.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The page objects are the views themselves, because instantiateItem returns the view
			// it added.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position % count));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// position % count maps a position back into the list; for example, position 4 with 3
			// pages gives view 1. Any exception from addView is ignored, and the view is still
			// returned.
			try {

				((ViewPager) container).addView(views.get(position % count), 0);

			} catch (Exception e) {

			}

			return views.get(position % count);
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

}
