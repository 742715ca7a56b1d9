/*
 * Edits an existing team appointment passed in the intent as a serialized Appoint under "appoint":
 * its name, description, end date and member list. initViews fills the form and, for anyone but
 * the appointment's creator, disables editing and hides the confirm and add-member controls.
 * initDate then formats the end time as yyyy-MM-dd, so it must run after initViews has set
 * appoint. Members are shown as City rows, and rows returned from the member picker are merged in
 * onActivityResult. Confirm validates the form, encodes the fields, rebuilds the member list and
 * starts an address lookup; onAppointSaved handles the save reply.
 */
package com.valmetor.partner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.City;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.DateSelectDialog;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.valmetor.partner.adapter.AppointMemberAdapter;
import app.appoint.AppointSaveCallback;
import app.appoint.AppointUserService;
import app.appoint.AppointUserServiceImpl;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.ToastUtil;

/**
 * 车队设置页
 */
@SuppressLint("SimpleDateFormat")
public class TeamMateChargeActivity extends BaseActivity implements
		OnClickListener, AppointSaveCallback {
	/**
	 * Formatted end date from initDate; it fills the date text that submitAppoint later parses
	 * back to milliseconds.
	 */
	String endTimeText;
	@ViewInject(R.id.btn_confirm) Button confirmButton;
	@ViewInject(R.id.view_date) View dateView;
	@ViewInject(R.id.view_user_set) View userSetView;
	@ViewInject(R.id.iv_add_user) ImageView addUserImage;
	@ViewInject(R.id.tv_date) TextView dateText;
	@ViewInject(R.id.tv_name) EditText nameEdit;
	@ViewInject(R.id.tv_desc) EditText descEdit;
	@ViewInject(R.id.lv_user_set) PullToRefreshListView teamListView;
	@ViewInject(R.id.rl_chat) RelativeLayout chatLayout;
	private AppointMemberAdapter<City> cityAdapter;
	List<City> selectedCities;
	Appoint appoint;
	AppointUserService appointRequest;
	List<AppointUser> selectedUsers = new ArrayList<AppointUser>();
	/**
	 * Member count when the page opened; submitAppoint compares the current count with it to
	 * decide whether deleted users are sent.
	 */
	private int initialUserCount;
	Calendar calendar;
	TipsLoadingDialog progressDialog;
	DateSelectDialog datePicker;

	SimpleDateFormat dateFormat;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_teammate_charge);
		ViewUtils.inject(this);
		initViews();
		initDate();
	}
	
	/**
	 * 初始化控件，非创建者隐藏编辑控件
	 */
	private void initViews()
	{
		appoint = new Appoint();
	    // The caller has to supply this extra; the lines below dereference it without a null
	    // check.
	    appoint = (Appoint) getIntent().getSerializableExtra("appoint");
	    
		confirmButton.setOnClickListener(this);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("确定");
		dateView.setOnClickListener(this);
		userSetView.setOnClickListener(this);
		addUserImage.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
	    appointRequest = new AppointUserServiceImpl();
	    // The adapter's boolean flag is true only when the signed-in user's id equals the
	    // appointment's userId.
	    if(new UserInfo().getId().equals(appoint.getUserId()))
	    {
	    	cityAdapter = new AppointMemberAdapter<City>(this, true);
	    }else
	    {
	    	cityAdapter = new AppointMemberAdapter<City>(this, false);
	    }
	    List<City> cities =new ArrayList<City>();
	    selectedCities = new ArrayList<City>();
		teamListView.setAdapter(cityAdapter);
		// Each member becomes a City row carrying id, nickname and image, the same row type the
		// member picker returns.
		for (AppointUser user : appoint.getAppointUsers()) {
			City city = new City();
			city.setUserId(user.getUserId());
			city.setName(user.getNickname());
			city.setUserImg(user.getUserImg());
			cities.add(city);
		}
		
		initialUserCount = appoint.getAppointUsers().size();
		cityAdapter.setItems(cities);
		cityAdapter.notifyDataSetChanged();
		nameEdit.setText(appoint.getName());
		descEdit.setText(appoint.getDescr());
		// initDate runs right after initViews and overwrites this creation time with the formatted
		// end date.
		dateText.setText(appoint.getCreateTime());
		
		if (!new UserInfo().getId().equals(appoint.getUserId())) {
			nameEdit.setEnabled(false);
			descEdit.setEnabled(false);
			dateView.setClickable(false);
			confirmButton.setVisibility(View.GONE);
			addUserImage.setEnabled(false);
			addUserImage.setVisibility(View.GONE);
			
		}
	    
	}
	
	

	public void initDate() {
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The end time is a millisecond timestamp held in a string; parseLong throws if it is not
		// numeric.
		endTimeText = dateFormat.format(new Date(Long.parseLong(appoint
				.getEndTime())));
		dateText.setText(endTimeText);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (data != null) {
			List<City> cities = new ArrayList<City>();
			cities = (List<City>) data.getSerializableExtra("userSet");

			if (cities != null && resultCode == RESULT_OK
					&& cities.size() > 0) {
				// Returned users come first, then the current ones. Duplicates are dropped through
				// City.equals. selectedCities is rebuilt on each call.
				selectedCities.clear();
				selectedCities.addAll(cities);
				List<City> tempCities = new ArrayList<City>();
				selectedCities.addAll(cityAdapter.getItems());
				// Example: a returned list of B and C with current rows A and B gives B, C, A,
				// because contains skips the second B.
				for (City city : selectedCities) {
					if (!tempCities.contains(city)) {
						tempCities.add(city);
					}
				}
				cityAdapter.setItems(tempCities);
				cityAdapter.notifyDataSetChanged();

			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_date:
			datePicker = new DateSelectDialog(this);
			// Calendar months are zero-based, hence the + 1 for the dialog.
			datePicker.setDate(calendar.get(Calendar.YEAR),
					(calendar.get(Calendar.MONTH) + 1), calendar
							.get(Calendar.DATE) - 1);
			datePicker.show();
			datePicker.setOnDateSelectListener(new EndDateSetListener(this));
			break;
		case R.id.iv_add_user:
			startActivityForResult(new Intent().setClass(this,
					AddTeamMateActivityNew.class), 10);
			break;
		case R.id.rl_chat:
			if (appoint != null) {
				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("APPOINT_ID", appoint.getId());
				startActivity(intent);
			}
			break;
		case R.id.btn_confirm:
			if (checkInput()) {
				progressDialog = new TipsLoadingDialog(
						TeamMateChargeActivity.this, "正在修改");
				progressDialog.show();
				progressDialog.setCancelable(true);
				submitAppoint();
			}
			break;
		default:
			break;
		}
	}

	public void submitAppoint() {
		// 提交所有用户修改
		try {
			// Name and description are URL-encoded as UTF-8 before saving. If an encoding or the
			// date parse throws, the remaining assignments in this block are skipped, the
			// exception is printed and the submit continues.
			appoint.setDescr(URLEncoder.encode(
					descEdit.getText().toString(), "UTF-8"));
			// Parses the shown yyyy-MM-dd text to midnight local time in milliseconds.
			appoint.setEndTime(String.valueOf(dateFormat.parse(
					dateText.getText().toString()).getTime()));
			appoint.setName(URLEncoder.encode(
					nameEdit.getText().toString(), "UTF-8"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		GPSSetting setting = new GPSSetting();
		// Coordinates are narrowed to float for the Appoint fields; the address lookup below still
		// receives the double values.
		appoint.setLatitude((float) setting.getCurGPSLat());
		appoint.setLongitude((float) setting.getCurGPSLng());
		
		// 用户数据
		selectedUsers.clear();
		if (cityAdapter.getItems().size() > 0) {
			for (int i = 0; i < cityAdapter.getItems().size(); i++) {
				// Only the user id is copied into each AppointUser that is sent.
				AppointUser appUser = new AppointUser();
				appUser.setUserId(((City) cityAdapter.getItems().get(i))
						.getUserId());
				selectedUsers.add(appUser);
			}
			
			// Fewer members than the appoint started with means the deleted-user list is sent
			// with the current list, which holds any added member. Otherwise only the full
			// current list is sent. With an empty list, neither field is touched.
			if(initialUserCount > cityAdapter.getItems().size())
			{
				// Example: opened with 4 members and one removed with none added leaves 3, which
				// is below 4, so the deleted-user list goes with the 3 remaining.
				appoint.setDelappointUsers(cityAdapter.getDeletedUsers());
				appoint.setAppointUsers(selectedUsers);
			}else
			{
				appoint.setAppointUsers(selectedUsers);
				appoint.setDelappointUsers(null);
			}
		}
		
		// The method ends by resolving the current GPS position to an address through an
		// AppointLocationListener; the save reply later arrives in onAppointSaved.
		new DevicePresenterImpl().resolveAddress(new LatLonPoint(setting.getCurGPSLat(), setting.getCurGPSLng()),
				new AppointLocationListener(this));
	}

	/**
	 * 校验输入
	 * 
	 * @return
	 */
	public boolean checkInput() {
		// Name is checked before description, so only the first missing field is reported;
		// whitespace-only text passes because isEmpty does not trim.
		boolean isOk = false;

		if (nameEdit.getText().toString().isEmpty()) {
			ToastUtil.show(this, "请输入名称");
		} else if (descEdit.getText().toString().isEmpty()) {

			ToastUtil.show(this, "请输入描述");

		} else {
			isOk = true;

		}

		return isOk;
	}

	@Override
	public void onAppointSaved(MoguData<Appoint> data) {
		if (data != null) {
			progressDialog.dismiss();
			// Status 200 closes the page with result code 50; any other status shows the server
			// message and keeps the form open.
			if (data.getStatuscode() == 200) {
				ToastUtil.show(this, data.getMessage());
				setResult(50);
				finish();
			}else
			{
				ToastUtil.show(this, data.getMessage());
			}
		}

	}

}
