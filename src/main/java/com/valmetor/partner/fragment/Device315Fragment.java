/*
 * Drives a device screen that shows the bound device id and battery status, and opens the follow,
 * safe-range, warning-phone, Bluetooth and device-info screens. onAttach stores the host activity.
 * onActivityCreated uses it to register three broadcast receivers, wire click listeners and start
 * loading device users, and deliver then receives that result and updates the battery views. An
 * EventBus subscription, active between resume and pause, turns a device event of type 315 into
 * two broadcasts that two of those receivers listen for. onDestroy unregisters the receivers.
 */
package com.valmetor.partner.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valmetor.partner.R;
import com.valmetor.partner.activity.GPSInTimeFollowActivity;
import com.valmetor.partner.activity.SafeRangeSettingActivity;
import com.valmetor.partner.activity.WarnPhoneSettingActivity;
import com.valmetor.partner.adapter.DeviceInfoActivity;
import com.valmetor.partner.bean.BindDeviceStatus;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.EventDeviceDto;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.receiver.BindDeviceReceiver;
import com.valmetor.partner.receiver.Refresh315DeviceReceive;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.view.bluetooth.BluetoothDeviceList;

import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.callback.DeviceUsersCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 防盗器界面
 */
@SuppressLint("NewApi")
public class Device315Fragment extends MGFragment implements View.OnClickListener,
		DeviceUsersCallback {

	@BindView(R.id.rl_gps_follow)
	View rl_gps_follow;// 跟踪按钮
	@BindView(R.id.rl_gps_distance_setting)
	View rl_gps_distance_setting;// 安全范围
	@BindView(R.id.rl_gps_warn_phone)
	View rl_gps_warn_phone;// 报警号码
	@BindView(R.id.rl_gps_bluetooth_device)
	View rl_gps_bluetooth_device; // 蓝牙控制界面

	@BindView(R.id.tv_remain_battery)
	TextView tv_remain_battery;
	@BindView(R.id.rl_devive_info)
	RelativeLayout rl_devive_info;
	@BindView(R.id.tv_gps_follow_device_id)
	TextView tv_gps_follow_device_id;
	@BindView(R.id.iv_remain_battery)
	ImageView iv_remain_battery;

	private Refresh315DeviceReceive refresh315Receiver;
	private BindDeviceReceiver bindReceiver;
	private RefreshDeviceReceiver refreshDeviceReceiver;

	private Activity activity;
	/**
	 * Last device passed to deliver. It is null until that callback arrives, and it is sent as a
	 * Serializable extra when the info layout is clicked.
	 */
	Device device;

	DeviceController deviceManager;

	public static Device315Fragment newInstance() {
		Device315Fragment fragment = new Device315Fragment();
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gpsrobbers, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Each receiver gets a listener built with this fragment. Registration needs activity,
		// which onAttach set before this lifecycle step.
		refreshDeviceReceiver = new RefreshDeviceReceiver(
				new Device315RefreshListener(this));

		bindReceiver = new BindDeviceReceiver(new Device315BindListener(this));

		refresh315Receiver = new Refresh315DeviceReceive(
				new Device315ListListener(this));

		activity.registerReceiver(bindReceiver, new IntentFilter(
				"com.valmetor.partner.binddevice.success"));

		activity.registerReceiver(refresh315Receiver, new IntentFilter(
				"action_refresh_315_device"));

		activity.registerReceiver(refreshDeviceReceiver, new IntentFilter(
				"com.valmetor.partner.refresh.device"));

		rl_gps_follow.setOnClickListener(this);
		rl_gps_bluetooth_device.setOnClickListener(this);
		rl_gps_distance_setting.setOnClickListener(this);
		rl_gps_warn_phone.setOnClickListener(this);

		// The back button lives in the host activity's layout, not in this fragment's view.
		activity.findViewById(R.id.im_device315_back_im).setOnClickListener(
				this);

		rl_devive_info.setOnClickListener(this);
		// Fills the id text from GPSSetting before loadDeviceUsers3 returns data, so a bound
		// device shows without waiting for deliver.
		showBoundDeviceId();

		deviceManager = new DevicePresenterImpl();

		// Passes this fragment as the DeviceUsersCallback, so the result comes back through
		// deliver or onCancelled.
		deviceManager.loadDeviceUsers3(this);

	}

	@Override
	public void onStart() {
		super.onStart();

		// Both onStart and onResume register, so the isRegistered check keeps EventBus from
		// rejecting a second registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Subscribe
	public void EventMessageDevice(EventDeviceDto eventDto) {

		// Only events whose device type is 315 are handled, and others are ignored. A handled
		// event passes the device's id and device id to setters on BindDeviceStatus and a new
		// GPSSetting, marking binding true. It then broadcasts the bind-success and refresh
		// actions that this fragment's own receivers listen for.
		if (eventDto.getDeviceType() == 315) {
			new BindDeviceStatus().setBindDeviceStatusid(eventDto
					.getDeviceDTO().getId().toString());
			GPSSetting setting = new GPSSetting();
			setting.setId(eventDto.getDeviceDTO().getId() + "");
			setting.setGPSDeviceId(eventDto.getDeviceDTO().getDeviceId());
			setting.setBinding(true);

			activity.sendBroadcast(new Intent(
					"com.valmetor.partner.binddevice.success"));
			activity.sendBroadcast(new Intent(
					"com.valmetor.partner.refresh.device"));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering here stops events while the fragment is paused or hidden. onResume, or
		// showing the fragment again, registers it again.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);

		// Hiding or showing a fragment does not pause or resume it, so this maps visibility onto
		// the same EventBus register and unregister steps.
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = activity;

	}

	final void showBoundDeviceId() {
		GPSSetting setting = new GPSSetting();
		String deviceId = setting.getGPSDeviceId();

		// The id is shown only when GPSSetting reports a binding and a non-empty device id.
		// Otherwise the text is left unchanged.
		if (setting.isBinding() && !TextUtils.isEmpty(deviceId)) {
			tv_gps_follow_device_id.setText(deviceId);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.rl_gps_follow:
			String deviceID = new GPSSetting().getGPSDeviceId();
			GPSSetting setting = new GPSSetting();
			// Follow and safe-range require both a bound device id and a link. The warning-phone
			// case below checks only the binding.
			if (!setting.isBinding() || TextUtils.isEmpty(deviceID)) {
				ToastUtil.show(getActivity(), "请绑定设备！");
				return;
			}

			if (!new GPSSetting().isLink()) {
				ToastUtil.show(getActivity(), "设备未能连接！");
				return;
			}
			intent.setClass(getActivity(), GPSInTimeFollowActivity.class);
			startActivity(intent);
			break;

		case R.id.rl_gps_bluetooth_device:

			intent.setClass(getActivity(), BluetoothDeviceList.class);
			startActivity(intent);
			break;
		case R.id.rl_gps_distance_setting:
			deviceID = new GPSSetting().getGPSDeviceId();
			setting = new GPSSetting();
			if (!setting.isBinding() || TextUtils.isEmpty(deviceID)) {
				ToastUtil.show(getActivity(), "请绑定设备！");
				return;
			}

			if (!new GPSSetting().isLink()) {
				ToastUtil.show(getActivity(), "设备未能连接！");
				return;
			}
			intent.setClass(getActivity(), SafeRangeSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_gps_warn_phone:
			deviceID = new GPSSetting().getGPSDeviceId();
			setting = new GPSSetting();
			if (!setting.isBinding() || TextUtils.isEmpty(deviceID)) {
				ToastUtil.show(getActivity(), "请绑定设备！");
				return;
			}

			intent.setClass(getActivity(), WarnPhoneSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_devive_info:
			intent = new Intent();
			intent.setClass(getActivity(), DeviceInfoActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("Device", device);
			intent.putExtras(mBundle);
			startActivity(intent);
			break;
		case R.id.im_device315_back_im:
			// Returns to the host layout by hiding son_fragment and showing layout_theft_rl. No
			// fragment transaction is made.
			activity.findViewById(R.id.son_fragment).setVisibility(View.GONE);
			activity.findViewById(R.id.layout_theft_rl).setVisibility(
					View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the three registerReceiver calls from onActivityCreated, using the same stored
		// activity.
		activity.unregisterReceiver(bindReceiver);
		activity.unregisterReceiver(refreshDeviceReceiver);
		activity.unregisterReceiver(refresh315Receiver);
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void deliver(MoguData<DeviceUserDomain> data) {

		// A response with null data leaves both the views and device untouched.
		if (data.getData() != null) {

			device = data.getData().getDevice();

			String deviceid = new GPSSetting().getGPSDeviceId();

			LogUtil.logDebug("当前设备号" + deviceid);
			// The battery views show only when bit 0x02 of getOnOff2 is set. Otherwise the icon is
			// hidden and a not-connected message is shown.
			if ((device.getOnOff2() & 0x02) == 0x02) {

				iv_remain_battery.setVisibility(View.VISIBLE);

				int soc = device.getSoc();
				// Maps soc to four icons: below 2 gives cell1, 2 gives cell2, 3 gives cell3, and 4
				// or more gives cell4. For example, soc 3 fails the first two checks and picks
				// cell3.
				if (soc < 2) {
					iv_remain_battery.setBackgroundResource(R.mipmap.icon_cell1);
				} else if (soc < 3) {
					iv_remain_battery.setBackgroundResource(R.mipmap.icon_cell2);
				} else if (soc < 4) {
					iv_remain_battery.setBackgroundResource(R.mipmap.icon_cell3);
				} else {
					iv_remain_battery.setBackgroundResource(R.mipmap.icon_cell4);
				}

				tv_remain_battery.setText(Html
						.fromHtml("<font color='#000000'>已经连接|剩余电量</font>"));
			} else {
				iv_remain_battery.setVisibility(View.GONE);
				tv_remain_battery.setText("设备未连接");
			}

		}
	}

}
