/*
 * Shows the bracelet device screen: bind state, battery level and links to binding, scanning,
 * Bluetooth, alarm phone and help screens. initDeviceManager creates the device presenter and
 * registers a receiver for the device refresh action, which stays registered until onDestroy. A
 * device data reply stores the device through GPSSetting, shows the battery level and calls
 * loadDevice when the device reports bit 0x02. The device list then picks the device whose id
 * matches the stored GPS device id, or else the first one, and broadcasts bind success and
 * refresh. The switch icon starts a bind or unbind fetch behind a progress bar and a 30 second
 * timeout.
 */
package com.valmetor.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;
import com.valmetor.partner.view.bluetooth.BluetoothDeviceList;
import com.zbar.lib.CaptureActivity;

import java.util.List;

import app.device.DeviceDataListener;
import app.device.DeviceListCallback;
import app.device.DevicePresenter;
import app.device.DevicePresenterImpl;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;

public class M2_UISetting_Activity extends BaseActivity implements PreferenceManager.OnActivityDestroyListener, View.OnClickListener, DeviceListCallback, DeviceDataListener {

	@ViewInject(R.id.back_button)
	ImageView backButton;

	@ViewInject(R.id.warn_phone_text)
	TextView warnPhoneText;
	@ViewInject(R.id.bind_device_text)
	TextView bindDeviceText;
	@ViewInject(R.id.qr_word)
	TextView scanText;
	@ViewInject(R.id.bluetooth_word)
	TextView bluetoothText;

	@ViewInject(R.id.battery_text)
	TextView batteryText;

	@ViewInject(R.id.help_text)
	TextView helpText;
	@ViewInject(R.id.device_icon)
	ImageView deviceIcon;

	@ViewInject(R.id.gps_follow_layout)	RelativeLayout gpsFollowLayout;
	@ViewInject(R.id.progressBar2)	ProgressBar progressBar2;
	@ViewInject(R.id.bound_layout)	LinearLayout boundLayout;
	@ViewInject(R.id.bind_prompt_layout)	LinearLayout bindPromptLayout;
	@ViewInject(R.id.is_on_line)	ImageView switchIcon;
	
	private RefreshDeviceReceiver refreshReceiver;
	
	/**
	 * Kept so inner code can start activities and show toasts without qualifying this.
	 */
	private Context context = this;
	DevicePresenter devicePresenter;

	/**
	 * Chooses between the bind and unbind callbacks when the switch is tapped, and gates what
	 * updateBindState shows.
	 */
	boolean bound = false;
	
	private String helpUrl = "file:///android_asset/bind_fail_help.html";
	private String urlExtraKey = "url";
	private String yearFlagKey = "isYear2016";
	
	/**
	 * Starts empty and is replaced by the device from a data reply or from the device list.
	 */
	Device device = new Device();
	
	Handler handler = new Handler();
	/**
	 * Posted for 30 s whenever the switch is tapped.
	 */
	Runnable timeoutRunnable = new BindTimeoutRunnable(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_bracelet);
		ViewUtils.inject(this);

		initClickListeners();
		initDeviceManager();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initClickListeners() {
		backButton.setOnClickListener(this);
		warnPhoneText.setOnClickListener(this);
		bindDeviceText.setOnClickListener(this);
		scanText.setOnClickListener(this);
		bluetoothText.setOnClickListener(this);
		helpText.setOnClickListener(this);
		deviceIcon.setOnClickListener(this);
		helpText.setOnClickListener(this);
		switchIcon.setOnClickListener(this);
		gpsFollowLayout.setOnClickListener(this);
	}

	private void initDeviceManager() {
		devicePresenter = new DevicePresenterImpl();
		devicePresenter.setCallback(this);
		
		//注册广播
		refreshReceiver = new RefreshDeviceReceiver(new M2RefreshListener(this));
		LogUtil.logInfo("ACTION_REFRESH_DEVICE");
		IntentFilter filter1 = new IntentFilter("com.valmetor.partner.refresh.device");
		registerReceiver(refreshReceiver, filter1);
	}

	public void loadDevice() {
		devicePresenter.fetchDevice(device, new DeviceLoadCallback(this));
	}
	
	public void updateBindState(boolean isChecked){
		// The follow settings and device id are shown only when the switch is on and a device is
		// bound; any other case hides them.
		if(isChecked && bound){
			switchIcon.setImageResource(R.drawable.switch_on_icon);
			gpsFollowLayout.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.device_id_text)).setText(device.getDeviceId().toString());
		}else{
			gpsFollowLayout.setVisibility(View.GONE);
			switchIcon.setImageResource(R.drawable.switch_off_icon);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityDestroy() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.warn_phone_text:
			GPSSetting gps = new GPSSetting();
			String deviceId = gps.getGPSDeviceId();
			// Opens the alarm phone screen only when a binding is recorded with a non-empty device
			// id.
			if (gps.isBinding() && !TextUtils.isEmpty(deviceId)) {
				startActivity(new Intent(context, WarnPhoneSettingActivity.class));
			} else {
				ToastUtil.show(context, "请绑定设备！");
			}
			break;
		case R.id.bind_device_text:
			startActivity(new Intent(context, BindDeviceActivity.class));
			break;
		case R.id.qr_word: // 二维码
			intent.putExtra(yearFlagKey, true);
			intent.setClass(this, CaptureActivity.class);
			startActivity(intent);
			break;
		case R.id.bluetooth_word: // 蓝牙
			startActivity(new Intent(context, BluetoothDeviceList.class));
			break;
		case R.id.device_icon:
			// Unregisters the current receiver before initDeviceManager registers a new one with a
			// new presenter, so only one stays registered.
			unregisterReceiver(refreshReceiver);
			initDeviceManager();
			break;
		case R.id.help_text:
			intent.putExtra(urlExtraKey, helpUrl);
			intent.setClass(this, HelpExplainActivity.class);
			startActivity(intent);
			break;
		case R.id.is_on_line:
			progressBar2.setVisibility(View.VISIBLE);
			// Schedules the timeout and disables the switch so a second tap cannot start another
			// request while this one is pending.
			handler.postDelayed(timeoutRunnable, 30000);
			switchIcon.setClickable(false);
			if (!bound) {
				devicePresenter.fetchDevice(device, new BindCallback(this));
			} else {
				devicePresenter.fetchDevice(device, new UnbindCallback(this));
			}
			break;
		case R.id.gps_follow_layout://GPS定时跟踪设置
			startActivity(intent.setClass(this, GPSInTimeFollowActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDevicesLoaded(List<Device> dlist) {

		String deviceId = new GPSSetting().getGPSDeviceId();
		LogUtil.logDebug(deviceId + ":deviceId");
		LogUtil.logDebug("当前已绑定设备总数" + dlist.size());
		progressBar2.setVisibility(View.GONE);
		
		if (dlist != null && dlist.size() > 0) {
			boolean findDevice = false;
			for (Device device : dlist) {
				// The loop variable hides the device field, so the match is stored through
				// this.device.
				if (!TextUtils.isEmpty(deviceId) && device.getDeviceId().equals(deviceId)) {
					findDevice = true;
					this.device = device;
					GPSSetting gps = new GPSSetting();
					gps.setId(device.getId() + "");
					gps.setGPSDeviceId(device.getDeviceId());
					gps.setBinding(true);
					boundLayout.setVisibility(View.VISIBLE);
					bindPromptLayout.setVisibility(View.GONE);
					LogUtil.logInfo("ACTION_REFRESH_DEVICE");
					sendBroadcast(new Intent("com.valmetor.partner.binddevice.success"));//通知设备绑定成功
					sendBroadcast(new Intent("com.valmetor.partner.refresh.device"));
					break;
				}
			}
			// With no id match, the first device in the list is recorded instead, through the same
			// steps as a match.
			if (!findDevice) {
				device = dlist.get(0);
				GPSSetting gps = new GPSSetting();
				gps.setId(device.getId() + "");
				gps.setGPSDeviceId(device.getDeviceId());
				gps.setBinding(true);
				boundLayout.setVisibility(View.VISIBLE);
				bindPromptLayout.setVisibility(View.GONE);
				LogUtil.logInfo("ACTION_REFRESH_DEVICE");
				sendBroadcast(new Intent("com.valmetor.partner.binddevice.success"));
				sendBroadcast(new Intent("com.valmetor.partner.refresh.device"));
			}
		}

	}

	@Override
	public void onError() {

	}
	
	@Override
	public void onDeviceDataLoaded(MoguData<DeviceUserDomain> response) {
		if(response.getData() != null){
			if(response.getData().getDevice() != null){
				device = response.getData().getDevice();
				device.setUserId(new UserInfo().getId());
				GPSSetting gps = new GPSSetting();
				gps.setId(device.getId() + "");
				gps.setGPSDeviceId(device.getDeviceId());
				gps.setBinding(true);
				// Only a device whose on/off flags include bit 0x02 is shown as bound; any other
				// device shows the bind prompt.
				if((device.getOnOff2() & 0x02) == 0x02){
					int bat = device.getSoc();
					// Maps the soc level to text, for example 1 gives 30%, 2 gives 60%, 3 gives
					// 90% and 5 gives 100%.
					if (bat < 2) {
						batteryText.setText("当前电量30%"); 
					} else if (bat >= 2 && bat < 3) {
						batteryText.setText("当前电量60%");
					} else if (bat >= 3 && bat < 4) {
						batteryText.setText("当前电量90%");
					} else if (bat >= 4) {
						batteryText.setText("当前电量100%");
					}
					bindPromptLayout.setVisibility(View.GONE);
					boundLayout.setVisibility(View.VISIBLE);
					// Loads the device list, whose reply goes to onDevicesLoaded.
					loadDevice();
				}else{
					bindPromptLayout.setVisibility(View.VISIBLE);
					boundLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration made in initDeviceManager.
		unregisterReceiver(refreshReceiver);
	}
}
