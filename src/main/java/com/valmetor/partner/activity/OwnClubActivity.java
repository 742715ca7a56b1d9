/*
 * Builds a two-tab club screen. A ViewPagerEx is fed by ClubPagerAdapter with the "activity" and
 * "tobyfans" titles, and a PagerSlidingTabStrip is bound to that pager. A header button opens a
 * popup menu with three entries, and each entry's clicks go to a separate listener object that
 * receives this activity.
 */
package com.valmetor.partner.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.fragment.BaseFragment;
import com.valmetor.partner.fragment.ClubCallback;
import com.valmetor.partner.widget.PagerSlidingTabStrip;
import com.valmetor.partner.widget.ViewPagerEx;

import com.valmetor.partner.adapter.ClubPagerAdapter;

public class OwnClubActivity extends FragmentActivity implements ClubCallback, BaseFragment.FragmentToActivity{

	@ViewInject(R.id.tabs) PagerSlidingTabStrip tabStrip;
	@ViewInject(R.id.pager) ViewPagerEx viewPager;
	@ViewInject(R.id.mg_right) Button moreButton;
	@ViewInject(R.id.mg_title) TextView titleView;
	
	/**
	 * Closes the screen; the View parameter fits the click-handler signature.
	 */
	public void mg_back(View v){
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ownclub);

		// Fills the @ViewInject fields; every later step in onCreate relies on them.
		ViewUtils.inject(this);
		
		titleView.setText(getResources().getString(R.string.club));

		ClubPagerAdapter adapter = new ClubPagerAdapter(getSupportFragmentManager(),
				new String[] { getResources().getString(R.string.activity),getResources().getString(R.string.tobyfans) });
		
		this.viewPager.setAdapter(adapter);
		// The adapter is attached to the pager before the strip is bound to it.
		this.tabStrip.setViewPager(viewPager);
		
		tabStrip.setBackgroundColor(getResources().getColor(R.color.mg_bg));
		tabStrip.setSelectTextColor(getResources().getColor(R.color.light_green));

		initMorePopup();
	}
	
	private void initMorePopup() {
		
		moreButton.setVisibility(View.VISIBLE);
		String addClub = getResources().getString(R.string.add_club);
		moreButton.setText(addClub);
		
		View contentView = LayoutInflater.from(this).inflate(R.layout.view_club_popup, null);
		// Sized to wrap its content and created non-focusable; focus is switched on a few lines
		// below.
		final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
		
		TextView viewClubCircle = contentView.findViewById(R.id.tv_view_club);//查看俱乐部圈
		TextView joinClub = contentView.findViewById(R.id.tv_join);//加入俱乐部
		TextView createClub = contentView.findViewById(R.id.tv_create);//创建俱乐部
		
		// On older Android versions a PopupWindow dismisses on an outside touch only when it has a
		// background, so an empty BitmapDrawable is set. setFocusable lets the popup take key
		// input such as Back.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		
		// The listener is handed the popup instance built here together with the activity.
		moreButton.setOnClickListener(new PopupClickListener(this, pop));
		viewClubCircle.setOnClickListener(new FirstMenuClickListener(this));
		joinClub.setOnClickListener(new SecondMenuClickListener(this));
		createClub.setOnClickListener(new ThirdMenuClickListener(this));
	}
}
