/*
 * Shows a user's road books (CycleLine items) in a pull-to-refresh list, and opens their details
 * or the editor from it. The user id comes from the "userId" intent extra, defaulting to 1, and
 * the same id is sent to LineApi for every page. A receiver for the
 * "com.valmetor.partner.update.roadBook" broadcast is registered in onCreate and unregistered in
 * onDestroy. onDataLoaded merges each page into the list the adapter shows.
 */
package com.valmetor.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.CycleLine;
import com.valmetor.partner.bean.MoguData;

import java.util.ArrayList;
import java.util.List;

import com.valmetor.partner.adapter.CycleLineAdapter;
import app.roadbook.DataCallback;
import app.roadbook.LineApi;
import app.roadbook.LineRequest;

public class OwnRoadbookActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, DataCallback,
		OnRefreshListener2<ListView> {
	
	@ViewInject(R.id.lv_roadbook) PullToRefreshListView listView;
	@ViewInject(R.id.iv_add) ImageView addButton;
	
	/**
	 * Same list instance handed to the adapter in initViews; later pages are appended to it.
	 */
	private List<CycleLine> cycleLines;
	private CycleLineAdapter<CycleLine>  adapter;
	LineApi presenter;
	/**
	 * Page for the next request; 1 means replace the list.
	 */
	int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubroadbook);
		setTitleResId(R.string.roadbook);
		
		ViewUtils.inject(this);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valmetor.partner.update.roadBook");
		// Must be paired with unregisterReceiver in onDestroy, or Android reports a leaked
		// receiver when the activity is destroyed.
		registerReceiver(updateReceiver, filter);
		
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}
	
	private void initViews() {
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View emptyView = inflater.inflate(R.layout.item_empty_view, null);
		
		// A transparent selector removes the pressed-row highlight.
		listView.getRefreshableView().setSelector(R.color.transparent);
		listView.setEmptyView(emptyView);
		cycleLines = new ArrayList<CycleLine>();
		adapter = new CycleLineAdapter<CycleLine>(this);
		adapter.setItems(cycleLines);
		listView.setAdapter(adapter);
		
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(this);
		addButton.setImageResource(R.drawable.selector_btn_add);
		
		presenter = new LineRequest();
		
		// Without a "userId" extra, lines for user id 1 are requested.
		presenter.loadLines(getIntent().getIntExtra("userId", 1), pageIndex, this);
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		presenter.loadLines(getIntent().getIntExtra("userId", 1), pageIndex, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Raised before the request, so the first pull-up asks for page 2.
		pageIndex++;
		presenter.loadLines(getIntent().getIntExtra("userId", 1), pageIndex, this);
	}

	@Override
	public <T> void onDataLoaded(MoguData<T> data) {
		// Stops the refresh indicator before the list is touched, including for empty results.
		listView.onRefreshComplete();
		// 下拉加载时清空数据
		if (pageIndex == 1) {
			cycleLines.clear();
			adapter.refresh();
		}

		if (data.getData() != null) {
			// Unchecked cast: this generic callback is assumed to carry a List of CycleLine.
			List<CycleLine> cyclelines = (List<CycleLine>) data.getData();
			cycleLines.addAll(cyclelines);
			adapter.setItems(cycleLines);// 数据适配器
			adapter.refresh();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//点击item进入详细界面
		Intent intent = new Intent(this, RoadBookInfoActivity.class);
		// Minus one skips the refresh header row; tapping the first road book gives position 1 and
		// index 0.
		intent.putExtra("CycleLine",  (CycleLine) adapter.getItems().get(position-1));
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Both cases open RoadBookActivity; only the add button gets this listener in this class.
		case R.id.roadbook_provide_info:
			Intent addIntent = new Intent(this, RoadBookActivity.class);
			startActivity(addIntent);
			break;
		case R.id.iv_add:
			Intent intent = new Intent(this, RoadBookActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Field initializers run before onCreate, so the receiver already exists when it is
	 * registered.
	 */
	private BroadcastReceiver updateReceiver = new RoadbookUpdateReceiver(this);
}
