/*
 * Shows the current user's shops in a pull-to-refresh list and opens a shop's detail screen when a
 * row is tapped. Once the activity exists, initView creates an empty club list and wires the list
 * view to this fragment for refreshes and clicks. It then starts the first load with a ClubUser
 * holding the user id and type 2. Every pull, from either end, repeats that same request. Because
 * clubs is what the adapter receives, onItemClick can index it by row.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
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
import com.valmetor.partner.activity.CarShopInfoActivity;
import com.valmetor.partner.adapter.CarShopAdapter;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.ClubUser;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current user's shops. Loads go through ClubMemberPresenter, and results arrive in
 * onClubsLoaded, which replaces the whole list.
 */
public class OwnCarShopFragment extends BaseFragment implements
		OnItemClickListener , ClubListCallback, OnRefreshListener2<ListView> {
	
	@ViewInject(R.id.listView) PullToRefreshListView listView; 
	/**
	 * onItemClick reads rows from this list, so it must hold the same items, in the same order,
	 * that the adapter shows.
	 */
	private List<Club> clubs;
	private CarShopAdapter<Club> clubAdapter;
	private int page=1;
	private ClubUser clubUser;
	private ClubMemberPresenter presenter;
	
	public static Fragment newInstance(){
		return new OwnCarShopFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_own_club, null);
		ViewUtils.inject(this,v);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs here rather than in onCreateView because it needs the injected listView
		// and an attached activity.
		initView();
		
	}
	

	private void initView(){
		clubs = new ArrayList<Club>();
		clubUser = new ClubUser();
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.loadmore_layout, null);
		listView.setEmptyView(emptyView);
		// Mode.BOTH turns on pulling from both ends, and both callbacks send the identical
		// request.
		listView.setMode(Mode.BOTH);
		clubAdapter = new CarShopAdapter<Club>(getActivity());
		listView.setAdapter(clubAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		clubUser.setUid(new UserInfo().getId());
		// Type 2 goes with every load from this fragment, while OwnClubFragment sends 1 through
		// the same presenter.
		clubUser.setType(2);
		presenter = new ClubMemberPresenterImpl();
		presenter.loadClubs(clubUser, this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		presenter.loadClubs(clubUser, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		presenter.loadClubs(clubUser, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list's header view takes position 0
		Club club = clubs.get( position-1);
		Intent intent = new Intent( getActivity() , CarShopInfoActivity.class );
		intent.putExtra("club" , club);
		startActivity(intent);
	}
	@Override
	public void onClubsLoaded(MoguData<List<Club>> clubsData) {
		// The indicator is stopped before the null check, so a pull always finishes even when the
		// result is dropped.
		listView.onRefreshComplete();
		if(clubsData==null||clubsData.getData()==null){
			return;
		}else{
				// The list is cleared and then refilled so that only the latest result is kept.
				// For example, with 3 clubs loaded, tapping list position 1 opens clubs.get(0).
				clubs.clear();
				clubs.addAll(clubsData.getData());
			clubAdapter.setItems(clubs);
			clubAdapter.refresh();
		}
	
	}

	

}
