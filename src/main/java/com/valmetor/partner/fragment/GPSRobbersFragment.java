/*
 * Drives the GPS device screen. It shows the bound device id along with its connection and battery
 * state, and routes buttons to tracking, safe-range, alarm-phone, scanning, Bluetooth, map
 * download and binding screens. onActivityCreated registers two broadcast receivers, one for
 * device refresh and one for bind success, each wrapping a listener built with this fragment. It
 * then wires the buttons, shows the stored device id and attaches a DevicePresenter that reports
 * back through onDevicesLoaded, onNoDevice and onDeviceUserLoaded. Several buttons check the
 * GPSSetting binding state first and show a toast instead of navigating, and both receivers are
 * unregistered in onDestroy.
 */
package com.valmetor.partner.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.DeviceListCallback;
import app.device.DevicePresenter;
import app.device.DevicePresenterImpl;
import app.device.DeviceUserCallback;

import com.valmetor.partner.util.ToastUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.BindDeviceActivity;
import com.valmetor.partner.activity.GPSAMapDownloadActivity;
import com.valmetor.partner.activity.GPSInTimeFollowActivity;
import com.valmetor.partner.activity.SafeRangeSettingActivity;
import com.valmetor.partner.activity.WarnPhoneSettingActivity;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.receiver.BindDeviceReceiver;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;
import com.valmetor.partner.view.bluetooth.BluetoothDeviceList;
import com.valmetor.partner.widget.DeviceSelectDialog;
import com.zbar.lib.CaptureActivity;

import java.util.List;

/**
 * GPS fragment
 *
 */
@SuppressLint("NewApi")
public class GPSRobbersFragment extends BaseFragment implements View.OnClickListener, DeviceListCallback, DeviceUserCallback{
	@ViewInject(R.id.btn_follow)
	View followButton;
	@ViewInject(R.id.btn_safe_set)
	View safeRangeButton;
	@ViewInject(R.id.btn_warn_phone_set)
	View warnPhoneButton;
	@ViewInject(R.id.btn_scan)
	View scanButton;
	@ViewInject(R.id.btn_ble)
	View bluetoothButton;
	/**
	 * Connection text, set by onDeviceUserLoaded.
	 */
	@ViewInject(R.id.tv_status)
	TextView statusText;
	@ViewInject(R.id.btn_ios_download)
	View mapDownloadButton;
	@ViewInject(R.id.btn_device_bind)
	View bindButton;
	@ViewInject(R.id.btn_in_time_follow)
	View inTimeFollowButton;
	@ViewInject(R.id.tv_device_id)
	TextView deviceIdText;
	/**
	 * Battery level icon, hidden when the device reports it is not connected.
	 */
	@ViewInject(R.id.ll_battery)
	ImageView batteryIcon;
	private BindDeviceReceiver bindReceiver;
	private RefreshDeviceReceiver refreshReceiver;
	/**
	 * Created and attached at the end of onActivityCreated, after the views and click listeners
	 * are ready for its callbacks.
	 */
	DevicePresenter devicePresenter;
	public static Fragment newInstance() {
		return new GPSRobbersFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gps_robbers, null);
		ViewUtils.inject(this, view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshReceiver = new RefreshDeviceReceiver(new DeviceRefreshListener(this));
		// Registered on the host activity, so onDestroy unregisters it from the same activity.
		getActivity().registerReceiver(refreshReceiver,new IntentFilter("com.valmetor.partner.refresh.device"));
		bindReceiver = new BindDeviceReceiver(new BindResultListener(this));
		getActivity().registerReceiver(bindReceiver, new IntentFilter("com.valmetor.partner.binddevice.success"));
		followButton.setOnClickListener(this);
		bluetoothButton.setOnClickListener(this);
		safeRangeButton.setOnClickListener(this);
		warnPhoneButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		mapDownloadButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		inTimeFollowButton.setOnClickListener(this);

		// Fills the id label from stored settings before the presenter reports anything.
		refreshDeviceId();
		devicePresenter = new DevicePresenterImpl();
		devicePresenter.attach(this);
	}
	
	/**
	 * Writes the id only when a device is bound and the id is non-empty. Otherwise the label keeps
	 * its previous text.
	 */
	final void refreshDeviceId(){
		GPSSetting gpsSetting = new GPSSetting();
		String gpsDeviceId = gpsSetting.getGPSDeviceId();
		if(gpsSetting.isBinding()&& !TextUtils.isEmpty(gpsDeviceId)){
			deviceIdText.setText(gpsDeviceId);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tracking needs a bound device with a non-empty id and an active link. A missing binding
		// toasts "please bind the device", and a missing link toasts "device could not connect".
		case R.id.btn_follow:
			//实时跟踪
			{
			GPSSetting bindDevice = new GPSSetting();
			String gpsDeviceId = bindDevice.getGPSDeviceId();
			if(bindDevice.isBinding()&&!TextUtils.isEmpty(gpsDeviceId)){
				// A fresh GPSSetting reads the link state from the same settings source as
				// bindDevice.
				GPSSetting gpsSetting = new GPSSetting();
				if(gpsSetting.isLink()){
					Intent iWarn = new Intent(getActivity(),GPSInTimeFollowActivity.class);
					startActivity(iWarn);
				}else{
					ToastUtil.show(getActivity(), "设备未能连接！");
				}
			}else{
				ToastUtil.show(getActivity(), "请绑定设备！");
			}
			}
			break;
		// Opens tracking directly, without the binding and link checks of btn_follow.
		case R.id.btn_in_time_follow:
			{
			Intent iWarn = new Intent(getActivity(),GPSInTimeFollowActivity.class);
			startActivity(iWarn);
			}
			break;
		// Applies the same two-step gate as btn_follow: first a binding with a non-empty id, then
		// a link.
		case R.id.btn_safe_set:
			{
			GPSSetting bindDevice = new GPSSetting();
			String gpsDeviceId = bindDevice.getGPSDeviceId();
			if(bindDevice.isBinding()&&!TextUtils.isEmpty(gpsDeviceId)){
				GPSSetting gpsSetting = new GPSSetting();
				if(gpsSetting.isLink()){
					Intent safesetIntent = new Intent(getActivity(),SafeRangeSettingActivity.class);
					startActivity(safesetIntent);
				}else{
					ToastUtil.show(getActivity(), "设备未能连接！");
				}
			}else{
				ToastUtil.show(getActivity(), "请绑定设备！");
			}	
			}
			break;
		// Only the binding check applies here, and the link state is not consulted.
		case R.id.btn_warn_phone_set:
			{
				GPSSetting bindDevice = new GPSSetting();
				String gpsDeviceId = bindDevice.getGPSDeviceId();
				if(bindDevice.isBinding()&&!TextUtils.isEmpty(gpsDeviceId)){
					Intent intent = new Intent(getActivity(),WarnPhoneSettingActivity.class);
					startActivity(intent);
				}else{
					ToastUtil.show(getActivity(), "请绑定设备！");
				}
			}
			
			break;
		// The scanner, Bluetooth list, map download and binding screens open without any device
		// check.
		case R.id.btn_scan:
			startActivity(new Intent(getActivity(), CaptureActivity.class));
			break;
		case R.id.btn_ble:
			startActivity(new Intent(getActivity(),BluetoothDeviceList.class));
			break;
		case R.id.btn_ios_download:
			Intent intent = new Intent(getActivity(), GPSAMapDownloadActivity.class);
			startActivity(intent);
	        break;
		case R.id.btn_device_bind:
			startActivity(new Intent(getActivity(), BindDeviceActivity.class));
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
		getActivity().unregisterReceiver(bindReceiver);
		getActivity().unregisterReceiver(refreshReceiver);
	}

	/**
	 * Shows a selection dialog only for a non-null, non-empty list. With no devices, nothing
	 * happens here.
	 */
	@Override
	public void onDevicesLoaded(List<Device> deviceList) {
		GPSSetting mgSetting = new GPSSetting();
		String myDeviceId = mgSetting.getGPSDeviceId();
		// Logs the list size, or 0 for a null list.
		Log.i("TAG", (deviceList != null ? deviceList.size() : 0)+"");
		if(deviceList!=null&&deviceList.size()>0){
			DeviceSelectDialog deviceListDialog = new DeviceSelectDialog(getActivity());
			deviceListDialog.setDevices(deviceList);
			deviceListDialog.show();
		}
	}

	@Override
	public void onNoDevice() {
		
	}

	/**
	 * Ignores a response without data. Otherwise it shows the battery icon and the connected text
	 * when bit 0x2 of onOff2 is set, and hides the icon and shows the not-connected text when that
	 * bit is clear.
	 */
	@Override
	public void onDeviceUserLoaded(MoguData<DeviceUserDomain> data) {
		if(data.getData()!=null){
			Device device2 = data.getData().getDevice();
			int onOff2 = device2.getOnOff2();
			// Example: onOff2 = 3 has bit 0x2 set, so the icon is shown, while onOff2 = 1 leaves
			// it clear.
			if((onOff2&0x2)==0x2){
				batteryIcon.setVisibility(View.VISIBLE);
				// Levels map to icons as follows: below 2 is low, 2 is normal, 3 is good, and 4 or
				// more is full. For example, soc 3 fails battery<2 and battery<3, so it picks
				// good.
				int battery = device2.getSoc();
				if(battery<2){
					batteryIcon.setBackgroundResource(R.drawable.battery_low);
				}else if(battery<3){
					batteryIcon.setBackgroundResource(R.drawable.battery_normal);
				}else if(battery<4){
					batteryIcon.setBackgroundResource(R.drawable.battery_good);
				}else{
					batteryIcon.setBackgroundResource(R.drawable.battery_full);
				}
				// Rendered through Html.fromHtml so the font tag colours the text black.
				statusText.setText(Html.fromHtml("<font color='#000000'>已经连接|剩余电量</font>"));
			}else{
				batteryIcon.setVisibility(View.GONE);
				statusText.setText("设备未连接");
			}
		}
	}
}
