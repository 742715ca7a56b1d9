/*
 * Screen for choosing users to invite. It asks AppointUserServiceImpl for the current user's
 * friends, fans and nearby users, sending the stored GPS position, and turns each non-null list
 * into a Group of City rows in an expandable list. Each City and its Group are registered as
 * observers of each other. collectSelectedUsers gathers the chosen rows into selectedCities. The
 * confirm button returns that list to the caller as the "userSet" extra with RESULT_OK and
 * finishes, sending selectedCities as it stands, which only collectSelectedUsers fills.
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

import app.appoint.AppointUserListener;
import app.appoint.AppointUserService;
import app.appoint.AppointUserServiceImpl;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.ApponintAddUser;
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
 * 邀约好友
 *
 */
@SuppressLint("UseSparseArrays")
public class AddTeamMateActivityNew extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, 
		 AppointUserListener {
	@ViewInject(R.id.add_mate_list) ExpandableListView expandableList;
	@ViewInject(R.id.confirm_btn)Button confirmButton;
	
	/**
	 * The adapter receives this same list in initList, so groups appended by onAppointUsersLoaded
	 * show up in the adapter without rebinding.
	 */
	ArrayList<Group> groups;
	TeamMateGroupAdapter teamMateAdapter;
	
	private AppointUserService appointUserService;
	private NearbyUser nearbyRequest;
	private List<City> selectedCities = new ArrayList<City>();
	private AppointUser appointUser;
	private ApponintAddUser appointAddUser;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_teammate);
		ViewUtils.inject(this);
		initRequests();
		initList();
		
	}
	
	
	private void initRequests(){
		nearbyRequest = new NearbyUser();
		nearbyRequest.setUserId(new UserInfo().getId());

		GPSSetting gpsSetting = new GPSSetting();
		
		if (gpsSetting.getCurGPSLat() != 0)
			nearbyRequest.setLatitude(gpsSetting.getCurGPSLat());
		else
			nearbyRequest.setLatitude(0.0);
			
		if (gpsSetting.getCurGPSLng() != 0)
			nearbyRequest.setLongitude(gpsSetting.getCurGPSLng());
		else
			nearbyRequest.setLongitude(0.0);
	
		appointAddUser = new ApponintAddUser();
		
		
		appointUser = new AppointUser();
		appointUser.setUserId(new UserInfo().getId());
		GPSSetting    gpsSetting1 =   new GPSSetting();	

		
		// The stored coordinates are narrowed from double to float for the request.
		appointUser.setLatitude((float) gpsSetting1.getCurGPSLat());
		appointUser.setLongitude((float) gpsSetting1.getCurGPSLng());
		
		appointUserService=new AppointUserServiceImpl();
		appointUserService.loadAppointUsers(appointUser, this);
		
		
		// Created before initList hands it to the adapter; onAppointUsersLoaded appends to this
		// same list.
		groups = new ArrayList<Group>();	

	}
	
	
	private void initList(){
		teamMateAdapter = new TeamMateGroupAdapter(this, groups);
		// 展开列表菜单子分页
		expandableList.setAdapter(teamMateAdapter);	
		// Expands only the groups present when initList runs; groups added later by
		// onAppointUsersLoaded are not expanded here.
		int count = expandableList.getCount();
		for (int i = 0; i < count; i++) {
			expandableList.expandGroup(i);
		}
		confirmButton.setText("确定");
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
		// Child clicks go to AppointChildClickListener, so the onChildClick method below is not
		// the registered handler.
		expandableList.setOnChildClickListener(new AppointChildClickListener(this));
	}
	

	
	/**得到选中的成员
	 */
	public void collectSelectedUsers(){
		// Clearing first makes each call rebuild the selection from the current check states, so
		// repeated calls do not pile up duplicates.
		selectedCities.clear();
		for(Group group:groups)
		{   
			// A checked group adds its whole list, passed through a HashSet so entries equal under
			// City's equals and hashCode are added once, in set order. continue then skips its
			// per-row checks.
			if(group.isChecked()){
				
				 Log.i("Group" , group.getName() + ";" + group.getCityList().size() + ";");
				 selectedCities.addAll(new HashSet<City>(group.getCityList()));
				 continue;
			}
			List<City> cityList=group.getCityList();
			for(City city:cityList){				
				// In an unchecked group only the rows checked one by one are added; for example, 2
				// checked rows out of 5 add 2 entries.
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
			// The list travels as a Serializable extra, so the City elements must be serializable
			// as well for the Intent to be written.
			intent.putExtra("userSet", (Serializable) selectedCities);
			setResult(RESULT_OK, intent);  
			finish();
			
			break;
		}
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	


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
	public void onAppointUsersLoaded(MoguData<ApponintAddUser> appointUserService) {
		// With no data, no group is added and the adapter is not notified.
		if(appointUserService.getData() != null){
			if(appointUserService.getData().getFriend()!=null){
				// Groups are appended in a fixed order: friends, then fans, then nearby. A
				// non-null but empty list still produces an empty group.
				Group group2 = new Group();
				group2.setName("我的好友");
				group2.setChecked(false);
				groups.add(group2);
				List<City> list2 = new ArrayList<City>();
				for(int i=0;i<appointUserService.getData().getFriend().size();i++)
				{
					City city = new City();
					city.setChecked(false);
					// Friend and fan entries are cast to User. Nearby entries are cast to
					// NearbyUser, and their user details are read through getUser.
					city.setName(((User) appointUserService.getData().getFriend().get(i)).getNickname());
					city.setUserId(((User) appointUserService.getData().getFriend().get(i)).getId());
					city.setUserImg(((User) appointUserService.getData().getFriend().get(i)).getImg());				
					list2.add(city);
	
					// Two-way observer registration ties each row to its group and the group to
					// each of its rows.
					city.addObserver(group2);
					group2.addObserver(city);
				}
				group2.setCityList(list2);
				
			}
			
			//我的粉丝
			if(appointUserService.getData().getFans()!=null){
				Group group2 = new Group();
				group2.setName("我的粉丝");
				group2.setChecked(false);
				groups.add(group2);
				List<City> list2 = new ArrayList<City>();
				for(int i=0;i<appointUserService.getData().getFans().size();i++)
				{
					City city = new City();
					city.setChecked(false);
					city.setName(((User) appointUserService.getData().getFans().get(i)).getNickname());
					city.setUserId(((User) appointUserService.getData().getFans().get(i)).getId());
					city.setUserImg(((User) appointUserService.getData().getFans().get(i)).getImg());				
					list2.add(city);
	
					city.addObserver(group2);
					group2.addObserver(city);
				}
				group2.setCityList(list2);	
			}
			
			//附近的人
			if(appointUserService.getData().getNearbys()!=null){
				Group group2 = new Group();
				group2.setName("附近的人");
				group2.setChecked(false);
				groups.add(group2);
				List<City> list2 = new ArrayList<City>();
				for(int i=0;i<appointUserService.getData().getNearbys().size();i++)
				{
					City city = new City();
					city.setChecked(false);
					city.setName(((NearbyUser) appointUserService.getData().getNearbys().get(i)).getUser().getNickname());
					city.setUserImg(((NearbyUser) appointUserService.getData().getNearbys().get(i)).getUser().getImg());				
					list2.add(city);
	
					city.setUserId(((NearbyUser) appointUserService.getData().getNearbys().get(i)).getUser().getId());
					city.addObserver(group2);
					group2.addObserver(city);
				}
				group2.setCityList(list2);	
			}
			
			// A single notify after all groups are added redraws the list once.
			teamMateAdapter.notifyDataSetChanged();
			
			
		}
		
		
		
	}

}
