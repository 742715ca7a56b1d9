/*
 * Shows a paged, pull-to-refresh list of nearby car shops. On creation it builds a query Club from
 * the saved GPS position, type 2 and the user's id, then asks the presenter for page 1. Pulling
 * down reloads page 1, pulling up requests the next page, and onClubsLoaded merges each response
 * into the shared clubs list. Tapping a row opens CarShopInfoActivity with the chosen Club in a
 * bundle.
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
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;

import com.valmetor.partner.adapter.CarShopAdapter;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;
import app.club.ClubListCallback;

import java.util.ArrayList;
import java.util.List;

public class ArroundCarShopActivity extends BaseActivity implements
		OnItemClickListener, ClubListCallback,
		OnRefreshListener2<ListView> {
	@ViewInject(R.id.club_clubs_club_ptr)
	PullToRefreshListView clubListView;
	private CarShopAdapter<Club> clubAdapter;
	private List<Club> clubs;
	// 附近查询条件
	private Club queryClub;
	/**
	 * The page last requested. Pull-up raises it before the request, and onClubsLoaded lowers it
	 * again when a later page comes back empty, so the next pull-up asks for the same number.
	 */
	private int page = 1;
	private ClubMemberPresenter clubRequester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrounds);
		ViewUtils.inject(this);
		setTitleText("附近车店");
		initView();
	}

	private void initView() {
		// 初始化控件
		clubs = new ArrayList<Club>();
		queryClub = new Club();
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.layout_list_null_view, null);
		clubListView.setEmptyView(rootView);
		clubListView.setMode(Mode.BOTH);

		clubAdapter = new CarShopAdapter<Club>(this);
		clubListView.setAdapter(clubAdapter);
		// 设置监听函数
		clubListView.setOnRefreshListener(this);
		clubListView.setOnItemClickListener(this);

		// 设置查询条件
		GPSSetting gpsSetting = new GPSSetting();
		// A stored coordinate of 0 is sent as 0.0f; any other value is cast to float.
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
		// This type value is the only query field that differs from the nearby-club screen, which
		// uses 1.
		queryClub.setType(2);
		// 自己的id
		UserInfo userInfo = new UserInfo();
		queryClub.setId(userInfo.getId());

		// 请求
		clubRequester = new ClubMemberPresenterImpl();
		clubRequester.loadClubs(queryClub, page, this);
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		clubRequester.loadClubs(queryClub, page, this);
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		clubRequester.loadClubs(queryClub, page, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the adapter's item index, so position 1 maps to the
		// first Club.
		Club club = (Club) clubAdapter.getItems().get(position - 1);
		Intent intent = new Intent(this, CarShopInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("club", club);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClubsLoaded(MoguData<List<Club>> clubsData) {
		clubListView.onRefreshComplete();
		// On page 1 the old rows are dropped first and the adapter is told at once; new rows come
		// only when the response carries data.
		if (page == 1) {
			clubs.clear();
			clubAdapter.refresh();
		}
		if (clubsData != null && clubsData.getData() != null) {
			clubs.addAll(clubsData.getData());
			clubAdapter.setItems(clubs);
			clubAdapter.refresh();
		}
		// For example, if page 3 was requested and the response is empty, page drops back to 2. An
		// empty page 1 leaves page at 1 with the list cleared.
		if ((clubsData == null || clubsData.getData() == null || clubsData.getData().isEmpty()) && page > 1)
			page--;
	}
}
