/*
 * Screen for creating a group activity (an Appoint) with a name, description, date and members.
 * Members are chosen in AddTeamMateActivityNew; onActivityResult merges them into selectedCities
 * and shows a copy without duplicates in the adapter. On save, checkInput validates the text and a
 * progress dialog is shown. createAppoint then fills the Appoint with URL-encoded text, an end
 * time from dateText, the GPS position and one AppointUser per listed member. It hands the point
 * to resolveAddress with a CreateAppointCallback. onAppointCreated closes the dialog; on status
 * 200 it broadcasts the create action and finishes.
 */
package com.valmetor.partner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.valmetor.partner.adapter.CitySelectAdapter;
import app.appoint.AppointListener;
import app.appoint.AppointUserService;
import app.appoint.AppointUserServiceImpl;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.ToastUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CreateRanksActivity extends BaseActivity implements View.OnClickListener, AppointListener {

	@ViewInject(R.id.edit_ranks_name)
	EditText nameEdit;
	@ViewInject(R.id.edit_ranks_desc)
	EditText descEdit;
	@ViewInject(R.id.layout_date)
	View dateLayout;
	@ViewInject(R.id.layout_ranks_team_member)
	View memberSelectView;
	@ViewInject(R.id.tv_date)
	TextView dateTextView;
	@ViewInject(R.id.tv_save)
	Button submitButton;
	@ViewInject(R.id.member_list)
	PullToRefreshListView listView;
	@ViewInject(R.id.add_member)
	ImageView addMemberButton;

	AppointUserService request;
	
	TipsLoadingDialog progressDialog;
	/**
	 * Checked before a save starts and reset to false in onAppointCreated.
	 */
	boolean creating;
	private CitySelectAdapter<City> adapter;
	/**
	 * 被选中的车队成员
	 */
	List<City> selectedCities;

	/**
	 * 活动数据体
	 */
	Appoint appoint;

	Calendar calendar;
	DateSelectDialog datePicker;
	SimpleDateFormat dateFormat;
	/**
	 * Holds the chosen day in yyyy-MM-dd form; createAppoint parses it back with dateFormat to
	 * build the end time.
	 */
	String dateText;
	/**
	 * 用于多选的活动用户
	 */

	List<AppointUser> appointUsers = new ArrayList<AppointUser>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_appoint);
		ViewUtils.inject(this);
		initViews();
		initDate();
	}

	private void initViews() {
		submitButton.setOnClickListener(this);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("确定");
		dateLayout.setOnClickListener(this);
		memberSelectView.setOnClickListener(this);
		addMemberButton.setOnClickListener(this);
		appoint = new Appoint();
		request=new AppointUserServiceImpl();
		
		adapter = new CitySelectAdapter<City>(this, true);
		selectedCities = new ArrayList<City>();

		listView.setAdapter(adapter);
	}

	public void initDate() {
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Starts at today's date, in the same pattern that createAppoint later parses.
		dateText = dateFormat.format(new Date().getTime());
		dateTextView.setText(dateText);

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
		List<City> cities = new ArrayList<City>();
		if (data != null) {
			// Results are not filtered by request code: any RESULT_OK that carries a non-empty
			// "userSet" list of City is merged.
			cities = (List<City>) data.getSerializableExtra("userSet");
			if (cities != null && resultCode == RESULT_OK && cities.size() > 0) {
				// selectedCities keeps every returned entry, duplicates included; only the copy
				// shown in the adapter is made unique.
				selectedCities.addAll(cities);
				List<City> cs = new ArrayList<City>();
				// Deduplication relies on City.equals through contains. E.g. selected [A,B] plus
				// returned [B,C] gives selectedCities [A,B,B,C], and the adapter shows [A,B,C].
				for (City c : selectedCities) {
					if (!cs.contains(c)) {
						cs.add(c);
					}
				}
				adapter.setData(cs);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_date:
			datePicker = new DateSelectDialog(this);
			// Calendar.MONTH is zero-based, so 1 is added before the month goes to the dialog.
			datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.show();
			datePicker.setOnDateSelectListener(new DateSelectListener(this));
			break;
		case R.id.tv_save:
			if (!creating && checkInput()) {
				// A new dialog is built on each save; onAppointCreated dismisses whichever one was
				// shown last.
				progressDialog = new TipsLoadingDialog(this, "正在创建");
				progressDialog.setCancelable(true);
				progressDialog.show();
				createAppoint();
			}
			break;
		case R.id.add_member:
			Intent addMateIntent = new Intent();
			addMateIntent.setClass(this, AddTeamMateActivityNew.class);
			startActivityForResult(addMateIntent, 10);
			break;
		default:
			break;
		}
	}

	public void createAppoint() {
		try {
			appoint.setDescr(URLEncoder.encode(descEdit.getText().toString(),"UTF-8"));
			// The end time is the millisecond timestamp of midnight, in the device's time zone, on
			// the day in dateText. An exception on any of these three lines skips the setters
			// after it in the block.
			appoint.setEndTime(String.valueOf(dateFormat.parse(dateText).getTime()));
			appoint.setName(URLEncoder.encode(nameEdit.getText().toString(),"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		GPSSetting s=new GPSSetting();
		appoint.setUserId(new UserInfo().getId());
		appoint.setLatitude((float) s.getCurGPSLat());
		appoint.setLongitude((float) s.getCurGPSLng());
		// The list is cleared first so that a repeated save does not add the same members twice.
		appointUsers.clear();
		/**
		 * 活动成员列表
		 */
		if (adapter.getData() != null && adapter.getData().size() > 0) {
			for (int i = 0; i < adapter.getData().size(); i++) {
				AppointUser appointUser = new AppointUser();
				// Only each member's user id is copied into the AppointUser.
				appointUser.setUserId(((City) adapter.getData().get(i)).getUserId());
				appointUsers.add(appointUser);
			}
			appoint.setAppointUsers(appointUsers);
		}
		new DevicePresenterImpl().resolveAddress(new LatLonPoint(s.getCurGPSLat(),s.getCurGPSLng()), new CreateAppointCallback(this));
	}

	/**
	 * 输入验证
	 */
	public boolean checkInput() {
		// The name is checked before the description, and only the first missing field is
		// reported. Whitespace-only text counts as filled in.
		boolean f = false;
		if (nameEdit.getText().toString().isEmpty()) {
			ToastUtil.show(this, "请输入名称");
		} else if (descEdit.getText().toString().isEmpty()) {
			ToastUtil.show(this, "请输入描述");
		} else
			f = true;
		return f;
	}

	@Override
	public void onAppointCreated(MoguData<Appoint> response) {
		progressDialog.dismiss();
		creating = false;
		// A null response leaves the screen open with no message; a status other than 200 shows
		// the server message and also keeps the screen open.
		if (response != null) {
			if (response.getStatuscode() == 200) {
				ToastUtil.show(this, response.getMessage());
				// Broadcast so that receivers registered for this action can learn that a group
				// activity was created.
				sendBroadcast(new Intent("com.valmetor.partner.bikegroup.create"));
				finish();
			} else {
				ToastUtil.show(this, response.getMessage());
			}
		}
	}
}
