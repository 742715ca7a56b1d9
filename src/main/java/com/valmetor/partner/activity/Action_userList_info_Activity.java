/*
 * Reads the user list that the launching intent carries and shows it through UserListAdapter in a
 * pull-to-refresh list. onCreate injects the views before calling setupList, so userListView is
 * already filled when the adapter is attached to it.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.valmetor.partner.adapter.UserListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user list passed in the "userinfo" extra. Both refresh callbacks do nothing.
 */
public class Action_userList_info_Activity extends BaseActivity implements
		OnRefreshListener2<ListView>{
	@ViewInject(R.id.userlist)
	PullToRefreshListView userListView;
	UserListAdapter<User> userListAdapter;

	private List<User> users;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_userlistinfo_layout);
		ViewUtils.inject(this);
		setupList();
	}

	/**
	 * The suppressed warning covers the cast below: whatever the extra holds is taken as a List of
	 * User without checking its elements.
	 */
	@SuppressWarnings("unchecked")
	private void setupList() {
		users = new ArrayList<User>();
		// Replaces the empty list created above. If the extra is absent, the adapter is given
		// null.
		users =(List<User>) getIntent().getSerializableExtra("userinfo");
		userListAdapter=new UserListAdapter<User>(this);
		userListAdapter.setData(users);
		userListView.setAdapter(userListAdapter);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
