/*
 * Screen that lists the users tied to a device whose id comes from the launching intent, and
 * reloads them on pull-down. setupList reads the id, configures the list and its empty view, and
 * makes the adapter. It then asks a DevicePresenterImpl to load users, with this activity as the
 * UserListCallback. deliver receives each result, ends the refresh animation and replaces the
 * adapter's items.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.callback.UserListCallback;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.TeamMemberAdapter;
import com.valmetor.partner.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 解除绑定界面
 */
public class RelieveBindingActivity extends BaseToolbarActivity implements UserListCallback,PullToRefreshBase.OnRefreshListener2<ListView>{

	@BindView(R.id.ll_rebing_list)
	PullToRefreshListView lv_choose_list;

	private List<User> users;

	private TeamMemberAdapter<User> adapter;

	private String deviceId;

	private DeviceController presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relievebinding);
		ButterKnife.bind(this);
		setupToolbar("解除绑定");
		setupList();
	}

	private void setupList() {
		// If the intent has no "deviceId" extra this is null, and it is passed unchanged to the
		// adapter and presenter.
		deviceId =   getIntent().getStringExtra("deviceId");

		// Only pull-down is enabled, so onPullUpToRefresh is left empty.
		lv_choose_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lv_choose_list.setOnRefreshListener(this);

		View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_view, null);
		// The no_data_view layout is shown in place of the list while the adapter has no items.
		lv_choose_list.setEmptyView(emptyView);

		users = new ArrayList<>();

		adapter = new TeamMemberAdapter<>(deviceId, this);
		lv_choose_list.setAdapter(adapter);

		presenter = new DevicePresenterImpl();
		// This first load and every pull-down use the same deviceId and report back through
		// deliver.
		presenter.loadUsersByPhone(deviceId,this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		presenter.loadUsersByPhone(deviceId,this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void deliver(List<User> object) {
		// The refresh indicator is stopped even when the result is null.
		lv_choose_list.onRefreshComplete();
		if (object != null) {
			// users is cleared before refilling, so repeated refreshes do not pile up duplicates;
			// a null result leaves the previous list shown.
			users.clear();
			users.addAll(object);
			adapter.setItems(users);
			adapter.refresh();
		}
	}
}
