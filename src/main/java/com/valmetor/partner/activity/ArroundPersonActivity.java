/*
 * Lists nearby users from a NearbyUserService, with a query built from the user's id and the saved
 * coordinates. Pulling down reloads page 1 and pulling up asks for the next page. Each response
 * drops entries that have no user before they reach the adapter. Tapping a row opens
 * BbsUserInfoActivity with that row's user id.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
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
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.NearbyUser;
import com.valmetor.partner.bean.UserInfo;

import com.valmetor.partner.adapter.NearbyUserAdapter;
import app.nearby.NearbyUserService;
import app.nearby.NearbyUserServiceImpl;
import app.nearby.TeamMateListener;

import java.util.ArrayList;
import java.util.List;

public class ArroundPersonActivity extends BaseActivity implements
		OnItemClickListener, TeamMateListener,
		OnRefreshListener2<ListView> {

	@ViewInject(R.id.rank_rank_member_activity_member_ptrlv)
	PullToRefreshListView userListView;
	private NearbyUserAdapter<NearbyUser> userAdapter;
	private List<NearbyUser> users;
	private NearbyUser queryUser;
	private NearbyUserService userRequester;
	/**
	 * Only pull-up raises this, and pull-down resets it to 1. Unlike the club screens, an empty
	 * response does not lower it.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arround_person);
		setTitleResId(R.string.myhome_arround_person_title);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		queryUser = new NearbyUser();
		userListView.setMode(Mode.BOTH);
		userListView.setOnRefreshListener(this);
		userListView.setOnItemClickListener(this);

		View rootView = LayoutInflater.from(this).inflate(
				R.layout.layout_list_null_view, null);
		userListView.setEmptyView(rootView);

		users = new ArrayList<NearbyUser>();
		userAdapter = new NearbyUserAdapter<NearbyUser>(this);
		userListView.setAdapter(userAdapter);

		// 设置查询条件
		// 用户id
		UserInfo userInfo = new UserInfo();
		queryUser.setUserId(userInfo.getId());
		// 用户所在经纬度
		GPSSetting gpsSetting = new GPSSetting();
		// A stored coordinate of 0 is sent as 0.0; other values are passed as they are, with no
		// float cast.
		if (gpsSetting.getCurGPSLat() != 0) {
			queryUser.setLatitude(gpsSetting.getCurGPSLat());
		} else {
			queryUser.setLatitude(0.0);
		}
		if (gpsSetting.getCurGPSLng() != 0) {
			queryUser.setLongitude(gpsSetting.getCurGPSLng());
		} else {
			queryUser.setLongitude(0.0);
		}

		userRequester = new NearbyUserServiceImpl();
		userRequester.loadUsers(10, page, queryUser, this);
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		userRequester.loadUsers(10, page, queryUser, this);
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		userRequester.loadUsers(10, page, queryUser, this);
	}

	// 查看用户详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NearbyUser user = (NearbyUser) userAdapter.getItems()
				.get(position - 1);
		Intent intent = new Intent(this, BbsUserInfoActivity.class);
		// Rows whose getUser() is null were filtered out when loaded, so every listed row has a
		// user here.
		intent.putExtra("userId", user.getUser().getId());
		startActivity(intent);
	}

	@Override
	public void onNearbyUsersLoaded(MoguData<List<NearbyUser>> usersData) {
		userListView.onRefreshComplete();
		// hideProgressBar does nothing if this layout has no common progress bar.
		hideProgressBar();
		// Page 1 clears the list first. Entries without a user are skipped, so the adapter can
		// hold fewer rows than the response; for example, 10 entries with 2 lacking a user add 8.
		if (page == 1) {
			users.clear();
			userAdapter.refresh();
		}
		if (usersData.getData() != null) {
			for (int i = 0; i < usersData.getData().size(); i++) {
				if (usersData.getData().get(i).getUser() != null) {
					users.add(usersData.getData().get(i));
				}
			}
			userAdapter.setItems(users);
			userAdapter.refresh();
		}
	}
}
