/*
 * Shows a paged, pull-to-refresh list of nearby clubs, using the same query-and-merge pattern as
 * the car shop list but with type 1. A broadcast receiver for the club add/exit success action is
 * registered before the first load and unregistered in onDestroy. Tapping a row opens
 * ClubInfoActivity with the Club passed as an intent extra.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.AddExitClubReceiver;

import com.valmetor.partner.adapter.ClubAdapter;
import app.club.ClubListCallback;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class ArroundClubFragmentActivity extends BaseActivity implements
		OnItemClickListener, ClubListCallback,
		OnRefreshListener2<ListView> {
	@ViewInject(R.id.club_clubs_club_ptr)
	PullToRefreshListView clubListView;
	private ClubAdapter<Club> clubAdapter;
	private List<Club> clubs;
	private Club queryClub;
	private ClubMemberPresenter clubRequester;
	private int page = 1;
	/**
	 * Wraps a ClubReceiverListener built on this activity; it is registered in onCreate and must
	 * be unregistered in onDestroy so the registration does not outlive the activity.
	 */
	private AddExitClubReceiver clubReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrounds);
		ViewUtils.inject(this);
		setTitleText("附近俱乐部");
		clubReceiver=new AddExitClubReceiver(new ClubReceiverListener(this));
		registerReceiver(clubReceiver, new IntentFilter("com.valmetor.partner.addexitclub.success"));
		initView();
	}

	private void initView() {
		// 初始化控件
		queryClub = new Club();
		clubListView.setMode(Mode.BOTH);
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.layout_list_null_view, null);
		clubListView.setEmptyView(rootView);

		clubs = new ArrayList<Club>();
		clubAdapter = new ClubAdapter<Club>(this);
		clubListView.setAdapter(clubAdapter);
		// 设置监听函数
		clubListView.setOnRefreshListener(this);
		clubListView.setOnItemClickListener(this);

		// 设置查询条件
		UserInfo userInfo = new UserInfo();
		queryClub.setId(userInfo.getId());
		GPSSetting gpsSetting = new GPSSetting();
		if (gpsSetting.getCurGPSLat() != 0) {
			queryClub.setLatitude((float) gpsSetting.getCurGPSLat());
		} else {
			queryClub.setLatitude(0.0f);
		}
		if (gpsSetting.getCurGPSLng() != 0) {
			queryClub.setLongitude((float) gpsSetting.getCurGPSLng());
		} else {
			queryClub.setLongitude(0.0f);
		}
		// Type 1 marks this query apart from the car shop screen's type 2; both go through the
		// same loadClubs call.
		queryClub.setType(1);
		queryClub.setId(new UserInfo().getId());
		// 请求和显示
		clubRequester = new ClubMemberPresenterImpl();
		clubRequester.loadClubs(queryClub,page,this);
	}

	@Override
	public void onClubsLoaded(MoguData<List<Club>> clubsData) {
		// Page 1 replaces the list, and the adapter is told of the clear at once. Other pages
		// append to it when data is present.
		if (page == 1) {
			clubs.clear();
			clubAdapter.refresh();
		}
		clubListView.onRefreshComplete();
		if (clubsData != null && clubsData.getData() != null) {
			clubs.addAll(clubsData.getData());
			clubAdapter.setItems(clubs);
			clubAdapter.refresh();
		}
		// For example, a pull-up from page 1 to page 2 that returns no data puts page back to 1,
		// so the next pull-up asks for page 2 again.
		if ((clubsData == null || clubsData.getData() == null || clubsData.getData().isEmpty()) && page > 1)
			page--;
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		clubRequester.loadClubs(queryClub,page,this);
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is raised before the request, so onClubsLoaded sees the number that was asked
		// for.
		page++;
		clubRequester.loadClubs(queryClub,page,this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the adapter's item index, so position 1 maps to the
		// first Club.
		Club club = (Club) clubAdapter.getItems().get(position - 1);
		Intent intent = new Intent(this, ClubInfoActivity.class);
		intent.putExtra("club", club);
		startActivity(intent);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(clubReceiver);
    }
}
