/*
 * Lists the clubs of one user, taken from the "userId" int extra or, when that is absent or 0,
 * from the signed-in user. initViews builds a ClubUser query of type 1 with that uid once, and
 * every refresh resends it. ClubMemberPresenter returns results to onClubsLoaded, which replaces
 * the adapter's items. An AddExitClubReceiver for the club join/exit success action, wrapping a
 * UserClubRefreshListener on this activity, is registered in onCreate and unregistered in
 * onDestroy. Tapping a row opens that club's detail page.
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
import com.valmetor.partner.bean.ClubUser;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.AddExitClubReceiver;

import java.util.List;

import com.valmetor.partner.adapter.ClubAdapter;
import app.club.ClubListCallback;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;

/**
 * 某个人的车队列表
 */
public class UserClubActivity extends BaseActivity implements OnItemClickListener, ClubListCallback, OnRefreshListener2<ListView>{

	@ViewInject(R.id.lv_club) PullToRefreshListView clubListView;
	private ClubAdapter<Club> clubAdapter;
	ClubUser clubQuery;
    ClubMemberPresenter clubRequest;
	
	private AddExitClubReceiver addExitReceiver;
	
	private int page = 1;	//当前页码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_user_club);
		
        ViewUtils.inject(this);
        
        // Created before initViews, which fills in and sends it.
        clubQuery = new ClubUser();
        addExitReceiver = new AddExitClubReceiver(new UserClubRefreshListener(this));
        this.registerReceiver(addExitReceiver, new IntentFilter("com.valmetor.partner.addexitclub.success"));
        
        initViews();
	}
	
	private void initViews() {
        // Only pull-down is enabled; each pull resends the same query and replaces the whole list.
        clubListView.setMode(Mode.PULL_FROM_START);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_list_empty, null);
        clubListView.setEmptyView(emptyView);
        
        clubAdapter = new ClubAdapter<Club>(this);
        clubListView.setAdapter(clubAdapter);
        clubListView.setOnRefreshListener(this);
        clubListView.setOnItemClickListener(this);
        
        clubQuery.setType(1);
        // A missing extra and an extra of 0 both fall back to the signed-in user's id, because 0
        // is the default passed to getIntExtra.
        clubQuery.setUid(getIntent().getIntExtra("userId", 0) != 0 ? getIntent().getIntExtra("userId", 0) : new UserInfo().getId());
        
        clubRequest = new ClubMemberPresenterImpl();
        clubRequest.loadClubs(clubQuery, this);
	}
	
	@Override
	public void onClubsLoaded(MoguData<List<Club>> data) {
		clubListView.onRefreshComplete();
		
		if (data != null && data.getData() != null) {
			// Each non-null reply replaces every row; a null reply or payload leaves the current
			// rows in place.
			clubAdapter.setItems(data.getData());
			clubAdapter.refresh();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		clubRequest.loadClubs(clubQuery, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		clubRequest.loadClubs(clubQuery, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Offsets by one because the wrapped ListView counts the pull-to-refresh header as
		// position 0.
		Club club = (Club) clubAdapter.getItems().get(position -1);
		
		Intent intent =  new Intent(this, ClubInfoActivity.class);
	
		intent.putExtra("club", club);
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Matches the registration in onCreate so the receiver does not outlive the activity.
		this.unregisterReceiver(addExitReceiver);
	}
}
