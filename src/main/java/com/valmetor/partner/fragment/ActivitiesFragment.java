/*
 * Hosts a tabbed pager of activity categories and a drop-down menu for creating a club or a car
 * show. onCreateView injects the views and wires the more button. onActivityCreated builds the
 * pager adapter from titles, binds the tab strip to the pager, styles the tabs and creates the
 * popup menu. One onClick handles both the more button and the menu items, switching on the view
 * id.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.CreateCarShopActivity;
import com.valmetor.partner.activity.CreateClubActivity;
import com.valmetor.partner.adapter.ActPagerAdapter;
import com.valmetor.partner.widget.PagerSlidingTabStrip;
import com.valmetor.partner.widget.ViewPagerEx;

public class ActivitiesFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.tabstrip)
	PagerSlidingTabStrip tabStrip;
	@ViewInject(R.id.viewpager)
	ViewPagerEx viewPager;
	@ViewInject(R.id.btn_more)
	ImageView moreButton;
	PopupWindow menuPopup;
	/**
	 * Resolved from the application instance when the fragment is constructed, so the application
	 * must exist before newInstance is called. The array order is the tab order handed to
	 * ActPagerAdapter.
	 */
	private String[] titles = {
			MoGuApplication.getInstance().getString(R.string.club_act), 
			MoGuApplication.getInstance().getString(R.string.cars_show), 
			MoGuApplication.getInstance().getString(R.string.car_show), 
			MoGuApplication.getInstance().getString(R.string.gps_info),}; 
	public static Fragment newInstance() {
		return new ActivitiesFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_act_main, null);
		ViewUtils.inject(this, view);
		// Clicks reach onClick, which uses menuPopup, so they depend on onActivityCreated having
		// already run initPopup.
		moreButton.setOnClickListener(this);
		return view;
	}
	
	/**
	 * Builds the popup from the menu layout and routes the clicks of its first two entries to
	 * onClick.
	 */
	public void initPopup(){
		View popupMenu = LayoutInflater.from(getActivity()).inflate(R.layout.popup_menu, null);
		menuPopup = new PopupWindow(popupMenu,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
		TextView bikeGroupItem = popupMenu.findViewById(R.id.menu_item_1);
		TextView carShowItem = popupMenu.findViewById(R.id.menu_item_2);
		TextView shippingInfoItem = popupMenu.findViewById(R.id.menu_item_3);
		// The background drawable, together with setOutsideTouchable and setFocusable, lets a
		// touch outside the popup dismiss it.
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
		bikeGroupItem.setOnClickListener(this);
		carShowItem.setOnClickListener(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the child fragment manager because the pages are fragments nested inside this
		// fragment.
		ActPagerAdapter adapter = new ActPagerAdapter(getChildFragmentManager(), titles);
		viewPager.setAdapter(adapter);
		tabStrip.setViewPager(viewPager);
		//初始化标签样式
		tabStrip.setBackgroundColor(getResources().getColor(R.color.tab_bg_color));
		//初始默认选中的标签颜色
		tabStrip.setSelectTextColor(getResources().getColor(R.color.tab_select_color));
		tabStrip.setTextColor(getResources().getColor(R.color.tabUnSelectedTextcolor));
		
		initPopup();
	}
	
	@Override
	public void onClick(final View view) {
		switch(view.getId()){
			case R.id.menu_item_1:
				startActivity(new Intent(getActivity(), CreateClubActivity.class));
				break;
			case R.id.menu_item_2:
				startActivity(new Intent(getActivity(), CreateCarShopActivity.class));
				break;
			// Toggles the menu: a second tap on the more button closes it, otherwise it drops down
			// anchored below the button.
			case R.id.btn_more:
				if(menuPopup.isShowing()){
					menuPopup.dismiss();
				}else{
					int location[]=new int[2];
					view.getLocationOnScreen(location);
					menuPopup.showAsDropDown(view);
				}
				
				break;
		}
		
	}

}
