/*
 * Runs the first-launch guide: four swipeable pages with a row of dot indicators. onCreate reads
 * the "IsInsert" flag from the "belterInfo" preferences. When the flag is set, the activity opens
 * ThirdPartyLogin and finishes; otherwise it builds the pages. Page changes move the focused dot
 * through updateDots, and reaching the last page attaches GuideStartClickListener to the start
 * button.
 */
package com.valmetor.partner.activity;

import android.accounts.AccountAuthenticatorActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.tpl.ThirdPartyLogin;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.util.LogUtil;

import java.util.ArrayList;

/**
 * 引导页面
 */
public class GuideActivity extends AccountAuthenticatorActivity implements
	ViewPager.OnPageChangeListener, View.OnTouchListener
{
	/** ViewPager */
	private ViewPager viewPager;

	/** 装ViewPager容器 */
	private ArrayList<View> pages;

	/** 底部小点的图片 */
	private ImageView[] dots;
	Context context;

	/** 当前页 */
	private int currentPage;
	SharedPreferences prefs = null;

	boolean isInsert = false;

	/** 一个有多少Page */
	private int pageCount = 4;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);

		LogUtil.logDebug("GuideActivity:onCreate");
		context = this;

		prefs = getSharedPreferences("belterInfo", Context.MODE_PRIVATE);
		// Runs before the flag check, so the dots are set up even when the activity finishes at
		// once.
		initDots();

		isInsert = prefs.getBoolean("IsInsert", false);

		if (isInsert == true)
		{
			// Calling finish after startActivity keeps the guide off the back stack for returning
			// users.
			Intent intent = new Intent();
			intent.setClass(context,
					ThirdPartyLogin.class);

			startActivity(intent);
			finish();
		} else
		{
			isInsert = true;
			initPages();

			GPSSetting setting = new GPSSetting();
			setting.setOpenBroadcast(true);
			setting.setKmBdRate(5);
			setting.setTimeBdRate(5);
			setting.setVol(5);

		}

	}

	/*
	 * 功能：引导页的配置
	 */
	public void initPages()
	{
		LayoutInflater inflater = getLayoutInflater();
		pages = new ArrayList<View>();

		// Four pages, matching pageCount and the index 3 check in onPageSelected.
		pages.add(inflater.inflate(R.layout.item01, null));
		pages.add(inflater.inflate(R.layout.item02, null));
		pages.add(inflater.inflate(R.layout.item03, null));
		pages.add(inflater.inflate(R.layout.item04, null));

		viewPager = findViewById(R.id.viewPager);
		viewPager.setAdapter(new MyAdapter());
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);

	}

	@Override public void onPageScrollStateChanged(int arg0)
	{

	}

	@Override public void onPageScrolled(int arg0, float arg1, int arg2)
	{

	}

	/**
	 * 功能：对界面的滑动进行处理用于触发事件
	 */
	@Override public void onPageSelected(int arg0)
	{
		Log.i("position", "position" + arg0);
		updateDots(arg0);
		// Index 3 is the last of the four pages; findViewById searches the activity's whole view
		// tree, where the selected page is attached.
		if (arg0 == 3)
		{

			((ImageView) findViewById(R.id.guide_start_button)).setOnClickListener(new GuideStartClickListener(this));
		}
	}

	/**
	 * 功能：初始化滑动时底部的园点
	 */
	private void initDots()
	{
		LinearLayout dotLayout = findViewById(R.id.guide_dot_layout);
		dots = new ImageView[pageCount];

		// 循环取得小点图片
		for (int i = 0; i < pageCount; i++)
		{
			// Child i of the dot layout is dot i, so the layout needs at least pageCount children,
			// or getChildAt returns null and the next line throws.
			dots[i] = (ImageView) dotLayout.getChildAt(i);
			dots[i].setImageDrawable(getResources().getDrawable(R.mipmap.page_indicator_unfocused));
		}

		currentPage = 0;
		dots[currentPage].setImageDrawable(getResources().getDrawable(R.mipmap.page_indicator_focused));
	}

	/**
	 * 功能：设置当前的引导页
	 */
	private void updateDots(int position)
	{
		// Out-of-range or unchanged positions are ignored; moving from 0 to 2 focuses dot 2,
		// unfocuses dot 0 and sets currentPage to 2.
		if (position < 0 || position > pageCount - 1
				|| currentPage == position)
		{
			return;
		}

		dots[position].setImageDrawable(getResources().getDrawable(R.mipmap.page_indicator_focused));

		dots[currentPage].setImageDrawable(getResources().getDrawable(R.mipmap.page_indicator_unfocused));

		currentPage = position;
	}

	@Override public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false means no options menu is shown.
		return false;
	}

	public class MyAdapter extends PagerAdapter
	{

		@Override public int getCount()
		{
			return pages.size();
		}

		@Override public boolean isViewFromObject(View arg0, Object arg1)
		{
			// The page views themselves serve as the page keys, so a plain identity check matches
			// them.
			return arg0 == arg1;
		}

		@Override public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override public Object instantiateItem(ViewGroup container, int position)
		{
			// The modulo keeps the index inside pages; since getCount equals the list size,
			// positions 0 to 3 map to themselves.
			container.addView(pages.get(position % pages.size()), 0);
			Log.i("viewpager", "" + position);
			return pages.get(position % pages.size());
		}

		@Override public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView(pages.get(position % pages.size()));
		}

		@Override public void restoreState(Parcelable state, ClassLoader loader)
		{

		}

		@Override public Parcelable saveState()
		{
			// Returning null keeps no adapter state across restores.
			return null;
		}

		@Override public void startUpdate(View container)
		{

		}

		@Override public void finishUpdate(View container)
		{

		}

	}

	/*
	 * 功能：捕捉界面触屏事件
	 */
	@Override public boolean onTouch(View v, MotionEvent event)
	{
		// Returning false leaves the touch event unconsumed.
		return false;
	}

}
