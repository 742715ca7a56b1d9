/*
 * Builds a teammate picker. initRequests asks for nearby users, friends and fans, and each result
 * callback turns its list into a Group of City entries shown in an expandable list through
 * TeamMateGroupAdapter. Every City and its Group are registered as observers of each other.
 * collectSelectedUsers gathers the chosen entries into selectedCities, and the confirm button
 * returns that list as the "userSet" result extra and finishes.
 */
package com.valmetor.partner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.valmetor.partner.adapter.TeamMateGroupAdapter;

import app.nearby.NearbyUserService;
import app.nearby.NearbyUserServiceImpl;
import app.nearby.TeamMateListener;

import app.userinfo.FriendListListener;
import app.userinfo.FriendListService;
import app.userinfo.FriendListServiceImpl;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.City;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.Group;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.NearbyUser;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 添加队友
 *
 */
@SuppressLint("UseSparseArrays")
public class AddTeamMateActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, 
		TeamMateListener, FriendListListener {
	
	@ViewInject(R.id.add_mate_list) ExpandableListView expandableList;
	@ViewInject(R.id.confirm_btn)Button confirmButton;
	
	/**
	 * Handed to the adapter when it is built. The three load callbacks append to it, and
	 * collectSelectedUsers reads it.
	 */
	ArrayList<Group> groups;
	TeamMateGroupAdapter teamMateAdapter;
	
	private NearbyUserService nearbyUserService;
	private NearbyUser nearbyRequest;
	private FriendListService friendListService;
	/**
	 * Cleared and refilled by each collectSelectedUsers call.
	 */
	private List<City> selectedCities = new ArrayList<City>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_teammate);
		ViewUtils.inject(this);
		initRequests();
		initList();
		
	}
	
	
	private void initRequests(){
		// Query object for the nearby search, holding the current user's id and the stored
		// coordinates.
		nearbyRequest = new NearbyUser();
		nearbyRequest.setUserId(new UserInfo().getId());

		GPSSetting gpsSetting = new GPSSetting();
		
		// Both branches leave 0.0 when no fix is stored, so the nearby query is then sent with
		// 0.0, 0.0.
		if (gpsSetting.getCurGPSLat() != 0)
			nearbyRequest.setLatitude(gpsSetting.getCurGPSLat());
		else
			nearbyRequest.setLatitude(0.0);
			
		if (gpsSetting.getCurGPSLng() != 0)
			nearbyRequest.setLongitude(gpsSetting.getCurGPSLng());
		else
			nearbyRequest.setLongitude(0.0);
			
		nearbyUserService = new NearbyUserServiceImpl();
		// The callbacks write into groups and teamMateAdapter, which are created only after these
		// calls. Results must therefore arrive after onCreate returns.
		nearbyUserService.loadUsers(100, 1, nearbyRequest, this);
		friendListService = new FriendListServiceImpl();
		friendListService.loadFriends(100, new UserInfo().getId(), 1, this);
		friendListService.loadFans(100, new UserInfo().getId(), 1, this);
		
		
		groups = new ArrayList<Group>();	

	}
	
	
	private void initList(){
		teamMateAdapter = new TeamMateGroupAdapter(this, groups);
		// 展开列表菜单子分页
		expandableList.setAdapter(teamMateAdapter);	
		// Runs while groups is still empty, so count is 0. Groups added later by the callbacks are
		// not expanded here.
		int count = expandableList.getCount();
		for (int i = 0; i < count; i++) {
			expandableList.expandGroup(i);
		}
		confirmButton.setText("确定");
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
		// Child clicks go to TeamMateChildClickListener, not to onChildClick below.
		expandableList.setOnChildClickListener(new TeamMateChildClickListener(this));
	}
	

	
	/**得到选中的成员
	 */
	public void collectSelectedUsers(){
		// Clearing first keeps repeated calls from piling up the same entries.
		selectedCities.clear();
		for(Group group:groups)
		{   
			// A checked group gives all its entries. They pass through a HashSet, so entries equal
			// under City's equals and hashCode collapse to one and list order is lost. The
			// continue skips that group's per-entry checks.
			if(group.isChecked()){
				
				 Log.i("Group" , group.getName() + ";" + group.getCityList().size() + ";");
				 selectedCities.addAll(new HashSet<City>(group.getCityList()));
				 continue;
			}
			// For an unchecked group, only entries checked one by one are added, in list order.
			// Groups are not merged, so a user who is both friend and fan and is checked in both
			// groups is added twice, as two City objects.
			List<City> cityList=group.getCityList();
			for(City city:cityList){				
				if(city.isChecked()){
					Log.i("city" , city.getName()+";"+city.getUserId());
					selectedCities.add(city);
				}
			}
		}
		Log.i("city" , "userList"+selectedCities.size());
		
	}
	
	

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.confirm_btn:
			
			intent=new Intent();
			// selectedCities holds whatever the last collectSelectedUsers call left, and is empty
			// if it was never called. Every City must be Serializable for the extra.
			intent.putExtra("userSet", (Serializable) selectedCities);
			// The caller reads the list from "userSet" in its result handler.
			setResult(RESULT_OK, intent);  
			finish();
			
			break;
		}
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	


	/**
	 * Returning false leaves the click to the list itself, so a group click still expands or
	 * collapses it.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return false;
	}


	@Override
	public void onFriendsLoaded(MoguData<ArrayList<User>> friends) {
		// The friends group is added even when the list is empty. Fans need at least one entry.
		if(friends.getData() != null)
		{
			
			Group group2 = new Group();
			group2.setName("我的好友");
			group2.setChecked(false);
			List<City> list2 = new ArrayList<City>();
			// Each User becomes one unchecked City carrying its nickname, id and image.
			for(int i=0;i<friends.getData().size();i++)
			{
				City city = new City();
				city.setChecked(false);
				city.setName(friends.getData().get(i).getNickname());
				city.setUserId(friends.getData().get(i).getId());
				city.setUserImg(friends.getData().get(i).getImg());				
				list2.add(city);

				// The City and its group register on each other, once for each entry.
				city.addObserver(group2);
				group2.addObserver(city);
			}
			group2.setCityList(list2);
			
			// Groups are listed in the order their callbacks arrive.
			groups.add(group2);
			// The notify makes the new group show. It stays collapsed, because the expand loop in
			// initList has already run.
			teamMateAdapter.notifyDataSetChanged();
		}	
	}


	@Override
	public void onFansLoaded(MoguData<ArrayList<User>> fans) {
		// A null or empty fans list adds no group at all.
		if(fans.getData() != null && fans.getData().size() > 0 ){
				Group group2 = new Group();
				group2.setName("我的粉丝");
				group2.setChecked(false);
				List<City> list2 = new ArrayList<City>();
				for(int i=0;i<fans.getData().size();i++)
				{
					City city = new City();
					city.setChecked(false);
					city.setName(fans.getData().get(i).getNickname());
					city.setUserId(fans.getData().get(i).getId());
					city.setUserImg(fans.getData().get(i).getImg());
					
					list2.add(city);

					city.addObserver(group2);
					group2.addObserver(city);
				}
				group2.setCityList(list2);
				
				groups.add(group2);
				teamMateAdapter.notifyDataSetChanged();
		}	
		
	}


	@Override
	public void onNearbyUsersLoaded(MoguData<List<NearbyUser>> nearbyUsers) {
		// Unlike fans, an empty nearby list still adds an empty group.
		if(nearbyUsers.getData() != null )
		{
				Group group2 = new Group();
				group2.setName("附近的人");
				group2.setChecked(false);
				List<City> list2 = new ArrayList<City>();
				for(int i=0;i<nearbyUsers.getData().size();i++){
					City city = new City();
					city.setChecked(false);
					
					// Every nearby entry must carry a non-null User.
					city.setName(nearbyUsers.getData().get(i).getUser().getNickname());
					city.setUserImg(nearbyUsers.getData().get(i).getUser().getImg());
					
					
					list2.add(city);
					// The id is set after the add and still reaches the listed entry, because
					// list2 holds the same City object.
					city.setUserId(nearbyUsers.getData().get(i).getUser().getId());
					city.addObserver(group2);
					group2.addObserver(city);
				}
				group2.setCityList(list2);
				// With all three callbacks done, at most three groups exist: friends, nearby, and
				// fans when that list is non-empty.
				groups.add(group2);
				teamMateAdapter.notifyDataSetChanged();
		}	
		
	}
		
}
