/*
 * Shows the clubs tied to the current user in a list that refreshes only by pulling down, and
 * opens a club's detail screen when a row is tapped. onActivityCreated first registers an
 * AddExitClubReceiver for the add/exit-club broadcast action, whose callback reloads the list. It
 * then calls initView, which wires the list, builds the presenter and starts the first load with a
 * ClubUser of type 1. Every load, whether from a pull or from a broadcast, ends in onClubsLoaded.
 * That method gives the result straight to the adapter. The receiver is unregistered in onDestroy.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import app.club.ClubListCallback;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.ClubInfoActivity;
import com.valmetor.partner.adapter.ClubAdapter;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.ClubUser;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.AddExitClubReceiver;
import com.valmetor.partner.receiver.ClubExitCallback;

import java.util.List;

public class OwnClubFragment extends BaseFragment implements OnItemClickListener,
		ClubListCallback, OnRefreshListener2<ListView> {

	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	private ClubAdapter<Club> clubAdapter;
	/**
	 * This stays null until initView assigns it, which is why the receiver callback checks it.
	 */
	ClubMemberPresenter presenter;
	ClubUser clubUser;
	private int page = 1;
	private AddExitClubReceiver exitReceiver;

	public static Fragment newInstance() {
		return new OwnClubFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_own_club, null);
		ViewUtils.inject(this, v);
		return v;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		clubUser = new ClubUser();
		exitReceiver = new AddExitClubReceiver(new ClubExitCallback(){
			
			// A club change always reloads with the same clubUser, so the list comes back as a
			// full fresh result.
			public void onClubChanged() {
				if(presenter!=null){
					presenter.loadClubs(clubUser, OwnClubFragment.this);
				}
			}
			
		});
		// Registration happens before initView creates the presenter, so the callback above has to
		// tolerate a null presenter.
		getActivity().registerReceiver(exitReceiver, new IntentFilter("com.valmetor.partner.addexitclub.success"));
		initView();
	}
	
	

	private void initView() {
		// Only pull-down is enabled, unlike the shop list's Mode.BOTH, so in this mode the list
		// should only ever trigger onPullDownToRefresh.
		listView.setMode(Mode.PULL_FROM_START);
		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.loadmore_layout, null);

		listView.setEmptyView(emptyView);
		clubAdapter = new ClubAdapter<Club>(getActivity());
		listView.setAdapter(clubAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// Type 1 goes with every load from this fragment, while the shop list sends 2.
		clubUser.setType(1);
		clubUser.setUid(new UserInfo().getId());
		presenter = new ClubMemberPresenterImpl();
		presenter.loadClubs(clubUser, this);
	}

	@Override
	public void onClubsLoaded(MoguData<List<Club>> clubsData) {
		// Stopping the indicator first means a pull always ends, even when a null result leaves
		// the old rows showing.
		listView.onRefreshComplete();
		if (clubsData == null || clubsData.getData() == null) {
			return;
		} else {
			// onItemClick reads clubs from clubAdapter.getItems(). Handing the loaded list to the
			// adapter keeps click positions in step with the rows shown.
			clubAdapter.setItems(clubsData.getData());
			clubAdapter.refresh();
		}
	}
	

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		presenter.loadClubs(clubUser, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page ++;
		presenter.loadClubs(clubUser, this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list's header view takes position 0
		Club club = (Club) clubAdapter.getItems().get(position-1);
		Intent intent = new Intent( getActivity() , ClubInfoActivity.class );
		intent.putExtra("club" , club);
		startActivity(intent);		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with registerReceiver in onActivityCreated. Leaving the receiver registered
		// would keep its callback, and through it this fragment, reachable after destruction.
		getActivity().unregisterReceiver(exitReceiver);
	}
}
