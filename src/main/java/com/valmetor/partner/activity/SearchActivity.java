/*
 * Search hub page where five text entries each open a separate list: nearby teammates, persons,
 * car shops, clubs or cycling routes. ViewUtils injects the views in onCreate before initViews
 * attaches this activity as their click listener. onClick dispatches by view id and starts the
 * matching activity with no extras.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity implements OnClickListener {
	@ViewInject(R.id.tv_team_mate) TextView teamMateText;
	@ViewInject(R.id.tv_club) TextView clubText;
	@ViewInject(R.id.tv_person) TextView personText;
	@ViewInject(R.id.tv_car_shop) TextView carShopText;
	@ViewInject(R.id.tv_roadbook) TextView roadBookText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		setTitleResId(R.string.title_search);
		// Injection has to run after setContentView so the annotated fields are found in the
		// inflated layout, and before initViews uses them.
		ViewUtils.inject(this);

		initViews();
	}

	private void initViews() {
		clubText.setOnClickListener(this);
		carShopText.setOnClickListener(this);
		roadBookText.setOnClickListener(this);
		personText.setOnClickListener(this);
		teamMateText.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.tv_team_mate:
			Intent teamMateIntent = new Intent().setClass(this, ArroundTeamMateActivity.class);
			
			startActivity(teamMateIntent);
			break;
		case R.id.tv_person:
			Intent personIntent = new Intent().setClass(this, ArroundPersonActivity.class);
			
			 startActivity(personIntent);
			break;
		case R.id.tv_car_shop:
			Intent testIntent = new Intent().setClass(this, ArroundCarShopActivity.class);
			startActivity(testIntent);
			break;
		case R.id.tv_club:
			Intent clubIntent = new Intent().setClass(this, ArroundClubFragmentActivity.class);
			startActivity(clubIntent);
			break;
		case R.id.tv_roadbook:
			Intent roadBookIntent = new Intent(this, RoadBookListActivity.class);
			startActivity(roadBookIntent);
			break;
		// Views with any other id are ignored.
		default:
			break;
		}
	}
}
