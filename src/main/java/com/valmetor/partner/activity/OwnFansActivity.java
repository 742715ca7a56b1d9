/*
 * Shows the current user's fans in a pull-to-refresh list, loading one page at a time through
 * FriendListService with a fixed first argument of 10. Pull-down resets pageIndex to 1 and pull-up
 * advances it. onFansLoaded clears the list on page 1, appends any returned users and then
 * broadcasts a success action. Tapping a row opens BbsUserInfoActivity for that user.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import com.valmetor.partner.adapter.UserListAdapter;
import app.userinfo.FriendListListener;
import app.userinfo.FriendListService;
import app.userinfo.FriendListServiceImpl;

/**
 * Description:粉丝界面
 * 
 */
public class OwnFansActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, FriendListListener,
		OnRefreshListener2<ListView> {
	
	@ViewInject(R.id.lv_fans) PullToRefreshListView listView;
	/**
	 * Accumulates every loaded page; it is handed to the adapter only once a page with data
	 * arrives.
	 */
	private List<User> fans;
	private UserListAdapter<User> adapter;

	private FriendListService presenter;

	private int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_owncircle);
		setTitleResId(R.string.to_by_fans);
		
		ViewUtils.inject(this);
		
		initViews();
	}
	
	private void initViews() {
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View emptyView = inflater.inflate(R.layout.item_empty_view, null);
		listView.setEmptyView(emptyView);

		fans = new ArrayList<User>();
		adapter = new UserListAdapter<User>(this);
		listView.setAdapter(adapter);

		// Hidden again in onFansLoaded.
		showProgressBar();

		presenter = new FriendListServiceImpl();
		
		// Requests fans of the id held by UserInfo, starting at page 1.
		presenter.loadFans(10, new UserInfo().getId(), pageIndex, this);
	}
	/**
	 * Required by FriendListListener; this screen only calls loadFans, so it does nothing.
	 */
	@Override
	public void onFriendsLoaded(MoguData<ArrayList<User>> user) {
		
	}
	
	@Override
	public void onFansLoaded(MoguData<ArrayList<User>> data) {
		listView.onRefreshComplete();
		hideProgressBar();
		// True on the initial load and on every pull-down, so a refresh replaces the rows instead
		// of appending to them.
		if (pageIndex == 1) {
			fans.clear();
			adapter.refresh();
		}
		if (data.getData() != null) {
			fans.addAll(data.getData());
			adapter.setItems(fans);// 数据适配器
			adapter.refresh();
		}
		
		// Sent after every result, including one with no data.
		Intent it = new Intent("com.valmetor.partner.tobyfans.success");
		sendBroadcast(it);
		
	}
	/**
	 * 查看粉丝界面详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Minus one because the first row of the inner list is the pull-to-refresh header. Tapping
		// the first fan gives position 1 and index 0.
		User user = (User) adapter.getItems().get(position - 1);
		Intent intent = new Intent(this, BbsUserInfoActivity.class);
		intent.putExtra("userId", user.getId());
		startActivity(intent);
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		presenter.loadFans(10, new UserInfo().getId(), pageIndex, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advanced before the call, so the first pull-up requests page 2.
		pageIndex++;
		presenter.loadFans(10, new UserInfo().getId(), pageIndex, this);
	}
}
