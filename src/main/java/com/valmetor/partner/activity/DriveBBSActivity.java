/*
 * Shows a paged, pull-to-refresh list of forum topics. topicLoader fetches each page with the
 * fixed arguments 0, 0 and 2 and reports to onTopicsLoaded. That method replaces the list when
 * page is 1 and appends to it otherwise. Pulling down resets page to 1 and pulling up advances it,
 * so page is the state the refresh handlers share with the load callback. Tapping a row opens
 * DriveBBSCommentActivity with that Topic as a serializable extra.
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
import com.valmetor.partner.bean.FriendsDynamic;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.Topic;

import com.valmetor.partner.adapter.DynamicAdapter2;
import app.dynamic.TopicListCallback;
import app.dynamic.DynamicPresenter;
import app.dynamic.DynamicPresenterImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 摩论坛 页面
 * 
 */
public class DriveBBSActivity extends BaseActivity implements AdapterView.OnItemClickListener, TopicListCallback, OnRefreshListener2<ListView> {

	@ViewInject(R.id.list)
	PullToRefreshListView listView;

	private DynamicPresenter topicLoader;
	private DynamicAdapter2<Topic> adapter;
	/**
	 * The page number most recently requested. onTopicsLoaded reads it when a response arrives to
	 * choose between replacing and appending.
	 */
	private int page = 1;
	private List<Topic> topics = new ArrayList<Topic>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mogu_bbs);
		ViewUtils.inject(this);
		setTitleResId(R.string.mogu_bbs);
		initViews();
	}

	private void initViews() {

		adapter = new DynamicAdapter2<Topic>(this);
		adapter.setData(topics);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// BOTH turns on both pull-down (reload from page 1) and pull-up (load the next page).
		listView.setMode(Mode.BOTH);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
		listView.setEmptyView(emptyView);
		topicLoader = new DynamicPresenterImpl();
		// The first page is requested as soon as the views are set up.
		topicLoader.loadTopics(page, 0, 0, 2, this);

		setRightButtonText(getResources().getString(R.string.post));

		setListener(new BackClickListener(this));
	}

	@Override
	public void onTopicsLoaded(MoguPageData<List<Topic>> response) {
		listView.onRefreshComplete();
		// On page 1 the old topics are dropped before the new ones are added, so a pull-down does
		// not duplicate rows.
		if (page == 1) {
			topics.clear();
			adapter.refresh();
		}
		if (response.getData() != null) {
			topics.addAll(response.getData());
			adapter.setData(topics);
			adapter.refresh();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		topicLoader.loadTopics(page, 0, 0, 2, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		topicLoader.loadTopics(page, 0, 0, 2, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are one ahead of the data because the pull-to-refresh list puts a header
		// row first; position 1 maps to index 0.
		Topic topic = (Topic) adapter.getData().get(position - 1);
		Intent intent = new Intent(this, DriveBBSCommentActivity.class);
		intent.putExtra("topic", (Serializable) topic);
		startActivity(intent);

	}
}
