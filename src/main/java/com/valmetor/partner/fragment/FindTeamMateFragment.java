/*
 * Lists Appoint records queried by position and user in a pull-to-refresh list, and opens
 * CreateRanksActivity to create one. onActivityCreated registers a receiver for four bike-group
 * actions and calls initList. initList builds a query Appoint from the stored GPS position and the
 * current user id, then requests page 1. Pull-down resets the page to 1 and pull-up advances it,
 * both reusing that query. onAppointsLoaded replaces the list on page 1 and appends otherwise, and
 * onDestroy unregisters the receiver.
 */
package com.valmetor.partner.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.appoint.AppointDataCallback;
import app.appoint.AppointLoader;
import app.appoint.AppointLoaderImpl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.CreateRanksActivity;
import com.valmetor.partner.adapter.AppointListAdapter;
import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FindTeamMateFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener, AppointDataCallback,PullToRefreshBase.OnRefreshListener2<ListView> {
	
	@ViewInject(R.id.lv_bikegroup)
	PullToRefreshListView listView;
	/**
	 * Button inside the empty view, which shows when the list has no items. It is looked up in
	 * initList rather than injected because it sits outside the fragment layout.
	 */
	Button headerButton;
	@ViewInject(R.id.btn_addto)
	Button createButton;
	private List<Appoint> appointList;
	AppointLoader appointLoader;
	private AppointListAdapter adapter;
	/**
	 * Query object shared by every load. Location and user are captured once in initList, so later
	 * pages reuse the position from when the list was set up.
	 */
	Appoint appoint;
	private BroadcastReceiver refreshReceiver ;
	
	/**
	 * Set to 1 on pull-down and incremented on pull-up. onAppointsLoaded reads it to decide
	 * whether to clear the list first.
	 */
	int currentPage = 1;
	
	public static FindTeamMateFragment newInstance() {
		return new FindTeamMateFragment();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_findmate, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here with this fragment, and its registration on the host activity is undone in
		// onDestroy.
		refreshReceiver = new AppointRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valmetor.partner.bikegroup.dissolve");
		filter.addAction("com.valmetor.partner.bikegroup.create");
		filter.addAction("com.valmetor.partner.bikegroup.join");
		filter.addAction("com.valmetor.partner.bikegroup.exit");
		getActivity().registerReceiver(refreshReceiver, filter);
		initList();
	}
	
	private void initList() {
		appointLoader= new AppointLoaderImpl();
		appoint =new Appoint();
		appointList = new ArrayList<Appoint>();
		adapter = new AppointListAdapter(getActivity());
		View emptyView =  LayoutInflater.from(getActivity()).inflate(R.layout.bikegroup_empty, null);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		GPSSetting myAppData = new GPSSetting();
		listView.setOnRefreshListener(this);
		// The stored coordinates are narrowed to float to fit the Appoint setters.
		appoint.setLatitude((float)myAppData.getCurGPSLat());
		appoint.setLongitude((float)myAppData.getCurGPSLng());
		appoint.setUserId(new UserInfo().getId());
		appointLoader.load(currentPage, appoint, this);
	
		// The empty view's create button leads to the same screen as the create button in the
		// layout, see onClick.
		headerButton = emptyView.findViewById(R.id.btn_empty_create);
		headerButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		createButton.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);
	}

	
	@Override
	public void onClick(View v) {
		// Both create buttons open CreateRanksActivity, and any other id is ignored.
		switch(v.getId()){
		case R.id.btn_empty_create:
			startActivity(new Intent().setClass(getActivity(), CreateRanksActivity.class));
			break;
		case R.id.btn_addto:	
			startActivity(new Intent().setClass(getActivity(), CreateRanksActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
			
		
	}

	@Override
	public void onAppointsLoaded(MoguData<List<Appoint>> data) {
		listView.onRefreshComplete();
		// A null response leaves the list untouched, though the refresh animation has already been
		// ended above.
		if(data != null){
			if(currentPage==1){
				appointList.clear();
			}
			// Example: page 1 returns 10 appoints into the emptied list. A pull-up then sets page
			// 2, and its results are appended after those 10.
			appointList.addAll(data.getData());
			adapter.setItems(appointList);
			adapter.notifyDataSetChanged();;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage = 1;
		appointLoader.load(currentPage, appoint, this);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage++;
		appointLoader.load(currentPage, appoint, this);
		
	}

}
