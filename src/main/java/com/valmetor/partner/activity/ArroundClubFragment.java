/*
 * Lists nearby clubs of type 1 in a paged, pull-to-refresh list, using the same loader flow as
 * ArroundCarShopFragment. onActivityCreated first registers an AddExitClubReceiver for the
 * "addexitclub.success" broadcast, wrapping this fragment in a ClubChangeListener, and then runs
 * initList to load page 1. Pull-down reloads from page 1 and pull-up requests the next page.
 * onClubsLoaded merges each answer into clubs. A tapped row opens ClubInfoActivity with its Club,
 * and onDestroy unregisters the receiver.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.ClubAdapter;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.fragment.BaseFragment;
import com.valmetor.partner.receiver.AddExitClubReceiver;

import java.util.ArrayList;
import java.util.List;

import app.club.ClubListCallback;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;

public class ArroundClubFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		ClubListCallback,OnRefreshListener2<ListView> {
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	
	private List<Club> clubs;
	private ClubAdapter<Club> adapter;
	
	private int page=1;
	private Club filterClub;
	private ClubMemberPresenter clubLoader;
	/**
	 * Registered at most once per fragment instance in onActivityCreated and released in
	 * onDestroy; null means no receiver is registered.
	 */
	private AddExitClubReceiver exitReceiver;
	
	public static Fragment newInstance() {
		return new ArroundClubFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_base, null);
		ViewUtils.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The null check stops a repeated onActivityCreated from registering a second receiver for
		// the same fragment.
		if (exitReceiver == null) {
			exitReceiver = new AddExitClubReceiver(new ClubChangeListener(this));
			getActivity().registerReceiver(exitReceiver,new IntentFilter("com.valmetor.partner.addexitclub.success"));
		}
		initList();
	}
	
	private void initList() {
		filterClub = new Club();
		listView.setMode(Mode.BOTH);
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_empty, null);
		listView.setEmptyView(emptyView);
		clubs = new ArrayList<Club>();
		
		adapter = new ClubAdapter<Club>(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		filterClub.setId(new UserInfo().getId());
		GPSSetting setting = new GPSSetting();
		if(setting.getCurGPSLat() != 0){
			filterClub.setLatitude((float)setting.getCurGPSLat());
		}else{
			filterClub.setLatitude(0f);
		}
		if(setting.getCurGPSLng() != 0){
			filterClub.setLongitude((float)setting.getCurGPSLng());
		}else{
			filterClub.setLongitude(0f);
		}
		// Type 1 selects club entries; the car shop list sends type 2 to the same loader.
		filterClub.setType(1);
		filterClub.setId(new UserInfo().getId());
		
		clubLoader = new ClubMemberPresenterImpl();
		// Resetting page here makes every run of initList start from the first page, even after
		// earlier pull-ups.
		page = 1;
		clubLoader.loadClubs(filterClub, page, this);
		
	}

	@Override
	public void onClubsLoaded(MoguData<List<Club>> data) {
		// A first page replaces the list, while any later page is appended to the rows already
		// held.
		if (page == 1)
			clubs.clear();
		listView.onRefreshComplete();
		if (data != null && data.getData() != null) {
			clubs.addAll(data.getData());
			adapter.setItems(clubs);
			adapter.refresh();
		}
		// For example, if page 4 returns null or an empty list, page drops to 3, so the next
		// pull-up requests 4 again instead of skipping to 5.
		if ((data == null || data.getData() == null || data.getData().isEmpty()) && page > 1)
			page--;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		clubLoader.loadClubs(filterClub, page, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The counter advances before the call, and onClubsLoaded undoes the step when that page
		// is empty.
		page++;
		clubLoader.loadClubs(filterClub, page, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the pull-to-refresh header takes the first row
		Club club = (Club) adapter.getItems().get(position-1);
		Intent intent = new Intent(getActivity(), ClubInfoActivity.class);
		// The Club is passed under the key "club", the same key the car shop list uses for its
		// detail screen.
		intent.putExtra("club", club);
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// getActivity() returns null once the fragment is detached, so unregistering is skipped in
		// that case; clearing the field marks the receiver as released.
		if (exitReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(exitReceiver);
			exitReceiver = null;
		}
	}
	
}
