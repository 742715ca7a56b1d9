/*
 * Shows a paged, pull-to-refresh list of cycling routes near the device's current GPS position and
 * opens a route's detail page on tap. Each load goes through LineApi.loadLines with the user id,
 * the page counter and a CycleLine carrying start coordinates. Replies come back to onDataLoaded,
 * which clears the shared cycleLines list when page is 1 and otherwise appends to it. Pull-down
 * resets page to 1 and pull-up increments it, both before the request starts. A broadcast on the
 * route-update action puts the list back into its refreshing state; the receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.valmetor.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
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
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import com.valmetor.partner.adapter.CycleLineAdapter;
import app.roadbook.DataCallback;
import app.roadbook.LineApi;
import app.roadbook.LineRequest;

/**
 * 骑行路线列表
 */
public class RoadBookListActivity extends BaseActivity implements OnClickListener, OnItemClickListener, DataCallback, OnRefreshListener2<ListView>{

	@ViewInject(R.id.lv) PullToRefreshListView refreshListView; 
	@ViewInject(R.id.btn_create) ImageButton createButton;
	
	@ViewInject(R.id.iv_map)  ImageView roadBookImage;
	
	/**
	 * Backing list handed to the adapter; onDataLoaded clears and appends to this same instance,
	 * so it accumulates rows across pages.
	 */
	private List<CycleLine> cycleLines;
	private CycleLineAdapter<CycleLine> adapter; 

	LineApi roadBookRequest;
	
	/**
	 * Page number sent with each request; onDataLoaded reads it to choose between replacing and
	 * appending, so it has to match the request that produced the reply.
	 */
	private int page = 1; // 当前页数
	
	CycleLine queryLine;
	
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Puts the list into its refreshing state, which calls back into this activity's
			// refresh listener to reload.
			refreshListView.setRefreshing(true);		
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roadbook_list);
		
		setTitleResId(R.string.title_roadbook_list);
		
		ViewUtils.inject(this);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valmetor.partner.update.roadBook");
		registerReceiver(updateReceiver, filter);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}

	private void initViews() {
		cycleLines = new ArrayList<CycleLine>();
		adapter = new CycleLineAdapter<CycleLine>(this);
		adapter.setItems(cycleLines);

		refreshListView.setAdapter(adapter);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnItemClickListener(this);

		//设置空列表提示
		View emptyView = LayoutInflater.from(this).inflate(R.layout.view_list_empty, null);
		refreshListView.getRefreshableView().setSelector(R.color.transparent);
		refreshListView.setEmptyView(emptyView);

		createButton.setOnClickListener(this);
		
		roadBookRequest = new LineRequest();
		// queryLine serves only this first load; every later load builds a fresh CycleLine from a
		// new GPS reading.
		queryLine = new CycleLine();
		GPSSetting gpsSetting = new GPSSetting();
		queryLine.setStartLatitude(gpsSetting.getCurGPSLat());
		queryLine.setStartLongitude(gpsSetting.getCurGPSLng());
		// page is still 1 here, so the first reply fills the empty list.
		roadBookRequest.loadLines(new UserInfo().getId(), page, queryLine, this);
		
		roadBookImage.setVisibility(View.VISIBLE);
		roadBookImage.setOnClickListener(this);
		roadBookImage.setImageResource(R.drawable.btn_map_icon_selector);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
        case R.id.btn_create:
        	Intent createIntent = new Intent(this, RoadBookActivity.class);
        	startActivity(createIntent);
			break;
		
        case R.id.iv_map:
        	Intent createIntent1 = new Intent(this, RoadBookActivity.class);
        	startActivity(createIntent1);
			break;
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		CycleLine line = new CycleLine();
		GPSSetting gpsSetting = new GPSSetting();
		line.setStartLatitude(gpsSetting.getCurGPSLat());
		line.setStartLongitude(gpsSetting.getCurGPSLng());
		
		roadBookRequest.loadLines(new UserInfo().getId(), page, line, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request, so onDataLoaded appends the reply instead of replacing
		// the list.
		page++;
		
		CycleLine line = new CycleLine();
		GPSSetting gpsSetting = new GPSSetting();
		line.setStartLatitude(gpsSetting.getCurGPSLat());
		line.setStartLongitude(gpsSetting.getCurGPSLng());
		
		roadBookRequest.loadLines(new UserInfo().getId(), page, line, this);
	}

	@Override
	public <T> void onDataLoaded(MoguData<T> data) {
		// The refresh animation is stopped before the reply is examined, so it ends even when the
		// payload is null.
		refreshListView.onRefreshComplete();
		
		// On page 1 the old rows are dropped first, so a pull-down or broadcast refresh replaces
		// the list. Example: after pages 1 and 2 of 10 rows each, a pull-down with a 10-row reply
		// leaves 10 rows, not 30.
		if( page == 1)
		{
			cycleLines.clear();
			adapter.refresh();
		}
		
		if (data.getData() != null) {
			// The payload is cast unchecked to a list of CycleLine; this local shadows the field,
			// hence this.cycleLines on the next line.
			List<CycleLine> cycleLines = (List<CycleLine> )data.getData();
			this.cycleLines.addAll(cycleLines); 
			
			adapter.setItems(this.cycleLines);
			adapter.refresh();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(this, RoadBookInfoActivity.class);
		// Offsets by one because the wrapped ListView counts the pull-to-refresh header as
		// position 0.
		intent.putExtra("CycleLine",  (CycleLine)adapter.getItems().get(position - 1));
		startActivity(intent);
	}
}
