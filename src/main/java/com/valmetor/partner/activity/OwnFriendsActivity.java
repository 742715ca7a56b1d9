/*
 * Lists the current user's friends in a pull-to-refresh list, fetching pages through
 * FriendListService with a fixed first argument of 10 and the user id as an int. Pull-down and
 * pull-up set pageIndex to 1 or advance it before each request. onFriendsLoaded clears the list
 * for page 1 and appends any users returned. Tapping a row opens BbsUserInfoActivity with that
 * friend's id.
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
 * Description: 联系人界面
 * 
 */
public class OwnFriendsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, FriendListListener,
		OnRefreshListener2<ListView> {
	@ViewInject(R.id.lv_friends) PullToRefreshListView listView;
	/**
	 * Grows page by page; the adapter receives it once a page with data arrives.
	 */
	private List<User> friends;
	private UserListAdapter<User> adapter;

	private FriendListService presenter;

	private int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ownfriends);
		setTitleResId(R.string.mine_friend);
		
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

		friends = new ArrayList<User>();
		adapter = new UserListAdapter<User>(this);
		listView.setAdapter(adapter);

		// Shown before the first request and hidden when a result comes back.
		showProgressBar();

		presenter = new FriendListServiceImpl();
		
		// intValue() unboxes the stored id, which throws a NullPointerException if UserInfo holds
		// none.
		presenter.loadFriends(10, new UserInfo().getId().intValue(), pageIndex, this);
	}
	@Override
	public void onFriendsLoaded(MoguData<ArrayList<User>> data) {
		listView.onRefreshComplete();
		hideProgressBar();
		// Page 1 only empties the list here. The adapter refresh happens in the block below, and
		// only when data is non-null.
		if (pageIndex == 1)
			friends.clear();
		if (data.getData() != null) {
			friends.addAll(data.getData());
			adapter.setItems(friends);// 数据适配器
			adapter.refresh();
		}
	}
	@Override
	public void onFansLoaded(MoguData<ArrayList<User>> user) {
		
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		presenter.loadFriends(10, new UserInfo().getId().intValue(), pageIndex, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex++;
		// pageIndex is raised before the call, so a pull-up after the first load asks for page 2.
		presenter.loadFriends(10, new UserInfo().getId().intValue(), pageIndex, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Offset by one for the refresh header row at the top of the inner list; position 3 maps
		// to the third friend at index 2.
		User user = (User) adapter.getItems().get(position - 1);
		Intent intent = new Intent(this, BbsUserInfoActivity.class);
		intent.putExtra("userId", user.getId());
		startActivity(intent);
		
	}
}
