/*
 * Shows a paged, pull-to-refresh list of clubs of type 2 near the stored GPS position, loaded
 * through a ClubMemberPresenter. initList runs from onActivityCreated, after the views are
 * injected; it builds the filter Club and asks for page 1. A pull-down starts again at page 1 and
 * a pull-up asks for the next page. onClubsLoaded merges each answer into the shared clubs list
 * that backs the adapter. Tapping a row opens CarShopInfoActivity with that Club.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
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
import com.valmetor.partner.adapter.CarShopAdapter;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.club.ClubListCallback;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;

public class ArroundCarShopFragment extends com.valmetor.partner.fragment.BaseFragment implements AdapterView.OnItemClickListener, ClubListCallback ,OnRefreshListener2<ListView> {
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	private CarShopAdapter<Club> adapter;
	private ClubMemberPresenter clubLoader;
	private List<Club> clubs;

	/**
	 * The 1-based number of the page last requested; onClubsLoaded reads it to choose between
	 * replacing and appending rows.
	 */
	private int page = 1;
	private Club filterClub;

	public static Fragment newInstance() {
		return new ArroundCarShopFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_base, null);
		// Fills the @ViewInject field listView from the inflated view; initList uses listView, so
		// this has to happen first.
		ViewUtils.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initList();
	}

	private void initList() {
		clubs = new ArrayList<Club>();
		filterClub = new Club();
		View emptyView =LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_empty, null);
		listView.setEmptyView(emptyView);
		listView.setMode(Mode.BOTH);
		adapter = new CarShopAdapter<Club>(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		GPSSetting setting = new GPSSetting();
		// The stored coordinate is narrowed to float for the filter; when GPSSetting reports 0 the
		// filter gets 0f.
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
		
		// Type 2 selects this list's clubs; ArroundClubFragment sends the same loader type 1.
		filterClub.setType(2);
		filterClub.setId(new UserInfo().getId());
		clubLoader = new ClubMemberPresenterImpl();
		clubLoader.loadClubs(filterClub, page, this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		clubLoader.loadClubs(filterClub, page, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number goes up before the request is sent; onClubsLoaded steps it back if that
		// page comes back empty, so the next pull-up asks for the same number again.
		page++;
		clubLoader.loadClubs(filterClub, page, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the pull-to-refresh header takes the first row
		Club club = (Club) adapter.getItems().get(position - 1);
		// The chosen Club goes to the detail screen as a Serializable extra under the key "club".
		Intent intent = new Intent(getActivity(), CarShopInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("club", club);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClubsLoaded(MoguData<List<Club>> data) {
		listView.onRefreshComplete();
		// Page 1 replaces what is shown, so clubs is cleared first; any later page is appended to
		// the existing rows.
		if (page == 1) {
			clubs.clear();
			adapter.refresh();
		}
		// When data or its list is null, no new rows are added.
		if (data != null && data.getData() != null) {
			clubs.addAll(data.getData());
			adapter.setItems(clubs);
			adapter.refresh();
		}
		// For example, if a pull-up asked for page 3 and the reply is null or empty, page goes
		// back to 2, so the next pull-up asks for 3 again; page 1 is never lowered.
		if ((data == null || data.getData() == null || data.getData().isEmpty()) && page > 1)
			page--;
	}
}
