/*
 * Shows a paged, pull-to-refresh list of Active items fetched through ActiveDataLoader, and opens
 * ActiveInfoActivity for a tapped item. onActivityCreated wires the list and requests page 1.
 * Pulling down resets currentPage to 1 and pulling up increments it. Each request answers through
 * onDataLoaded, which replaces the list on page 1 and appends otherwise. A broadcast receiver for
 * the refresh action is registered when the view is created and unregistered in onDestroy.
 */
package com.valmetor.partner.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.active.ActiveDataCallback;
import app.active.ActiveDataLoader;
import app.active.ActiveDataLoaderImpl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.ActiveInfoActivity;
import com.valmetor.partner.adapter.ActiveListAdapter;
import com.valmetor.partner.bean.Active;
import com.valmetor.partner.bean.MoguData;

import java.util.ArrayList;
import java.util.List;

public class ActFragment extends BaseFragment implements AdapterView.OnItemClickListener,ActiveDataCallback,PullToRefreshBase.OnRefreshListener2<ListView>{
	@ViewInject(R.id.listview)
	PullToRefreshListView listView;
	ActiveListAdapter<Active> adapter;
	ActiveDataLoader loader;
	List<Active> activeList;
	/**
	 * Page number sent with each load request. onDataLoaded reads it to choose between replacing
	 * and appending, so it must be set before each load call.
	 */
	private int currentPage = 1;
	/**
	 * Built when the fragment is constructed, so it exists before onCreateView registers it.
	 */
	private BroadcastReceiver refreshReceiver = new ActRefreshReceiver(this);
	
	public static Fragment newInstance() {
		return new ActFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_act, null);
		ViewUtils.inject(this, view);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valmetor.partner.action.refact");
		// Registered on the host activity, so it must be unregistered from the same activity,
		// which onDestroy does.
		getActivity().registerReceiver(refreshReceiver, filter);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View emptyView =  LayoutInflater.from(getActivity()).inflate(R.layout.load_empty, null);
		listView.getRefreshableView().setSelector(R.color.selectable_background_moguios);;
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(this);
		// BOTH enables the pull-down and pull-up gestures, which drive onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(this);
		activeList = new ArrayList<Active>();
		adapter = new ActiveListAdapter<Active>(getActivity());
		listView.setAdapter(adapter);
		loader = new ActiveDataLoaderImpl();
		// The first argument is the same 1 on every load here, while NewsFragment passes 0 for its
		// list.
		loader.load(1, currentPage, this);
	}
	@Override
	public <T> void onDataLoaded(MoguData<T> data) {
		// Ends the refresh animation for every response, including one with no data.
		listView.onRefreshComplete();
		// Page 1 replaces the accumulated list and later pages append. For example, page 2
		// returning 10 items onto 10 from page 1 leaves the adapter holding 20.
		if(currentPage==1){
			activeList.clear();
		}
		if(data.getData() != null){
			List<Active> list = (List<Active>) data.getData();
			activeList.addAll(list);
			adapter.setItems(activeList);
			adapter.refresh();
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage = 1;
		loader.load(1, currentPage, this);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage++;
		loader.load(1, currentPage, this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull-to-refresh list keeps its loading header at position 0, so the first item
		// arrives as position 1 and maps to index 0.
		Active act = (Active) adapter.getItems().get(position-1);
		Intent intent = new Intent(getActivity(), ActiveInfoActivity.class);
		intent.putExtra("active", act);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);
	}
	

}
