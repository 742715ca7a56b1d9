/*
 * Hosts a ViewPager fed by OwnTeamMateAdapter under a radio-group tab bar, with a back view and a
 * create view. It registers itself with the application on start. Create opens
 * CreateRanksActivity, and back finishes the activity. Tab changes go to TabCheckListener, and
 * selectTab moves the pager and sets both radio states.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.fragment.ClubCallback;

import com.valmetor.partner.adapter.OwnTeamMateAdapter;

public class ArroundTeamMateActivity extends FragmentActivity implements
		OnClickListener, ClubCallback, com.valmetor.partner.fragment.BaseFragment.FragmentToActivity {
	@ViewInject(R.id.mg_main_tab_radio)
	public RadioGroup tabGroup;
	@ViewInject(R.id.common_mogu_logo)
	View backView;
	@ViewInject(R.id.mg_main_create_club)
	View createView;
	@ViewInject(R.id.mg_main_left)
	RadioButton leftRadio;
	@ViewInject(R.id.mg_main_right)
	RadioButton rightRadio;
	/**
	 * Found by id in initView rather than injected; selectTab reads it, so initView must have run
	 * first.
	 */
	public ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arroundteammate);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// Registered here directly because this activity extends FragmentActivity and does not get
		// the registration that BaseActivity.onCreate does.
		MoGuApplication.getInstance().registerActivity(this);
		OwnTeamMateAdapter adapter = new OwnTeamMateAdapter(getSupportFragmentManager());
		backView.setOnClickListener(this);
		createView.setOnClickListener(this);
		// Clicks on leftRadio reach onClick, which has no case for its id and ends in default.
		leftRadio.setOnClickListener(this);

		viewPager = findViewById(R.id.team_mate_viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// 设置tab的监听函数
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu resource.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mg_main_create_club:
			startActivity(new Intent().setClass(this,CreateRanksActivity.class));
			break;
		case R.id.common_mogu_logo:
			// After finish() the case falls through into default, which only breaks.
			finish();
		default:
			break;
		}
	}

	public void selectTab(int position) {
		viewPager.setCurrentItem(position);
		// Position 0 checks rightRadio and position 1 checks leftRadio. Any other position moves
		// the pager but leaves both radios unchanged.
		switch (position) {
		case 0:
			leftRadio.setChecked(false);
			rightRadio.setChecked(true);
			break;
		case 1:
			leftRadio.setChecked(true);
			rightRadio.setChecked(false);
			break;
		}
	}
}
