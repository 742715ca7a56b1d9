/*
 * Device-guard home screen that shows the bound GPS device and links to scanning, Bluetooth,
 * binding, following, safe-range and warning-phone settings. onCreate registers two broadcast
 * receivers, which onDestroy unregisters, shows the bound device id and asks DevicePresenterImpl
 * for the user's devices. The device list comes back in onDevicesLoaded, which opens a selection
 * dialog. Device status reports arrive in onDeviceStatusLoaded, which sets the battery icon and
 * connection text. Binding and link state are read from GPSSetting on each click, so the checks
 * see the values current at that time.
 */
package com.valmetor.partner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.BindDeviceReceiver;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;
import com.valmetor.partner.view.bluetooth.BluetoothDeviceList;
import com.valmetor.partner.widget.DeviceSelectDialog;
import com.zbar.lib.CaptureActivity;
import app.device.DeviceListCallback;
import app.device.DevicePresenter;
import app.device.DevicePresenterImpl;
import app.device.DeviceStatusListener;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;

import java.util.List;

@SuppressLint("NewApi")
public class GPSRobbersActivity extends BaseActivity implements View.OnClickListener,
        DeviceListCallback, DeviceStatusListener {
    /**
     * 设备状态：电量
     */
    @ViewInject(R.id.robbers_battery_icon)
    ImageView batteryIcon;
    @ViewInject(R.id.robbers_device_id)
    TextView deviceIdText;
    @ViewInject(R.id.ll_follow)
    View followView;
    @ViewInject(R.id.ll_safe)
    View safeRangeView;
    @ViewInject(R.id.ll_warn_phone)
    View warnPhoneView;
    @ViewInject(R.id.ll_scan)
    View scanView;
    DevicePresenter deviceTask;
    @ViewInject(R.id.ll_bluetooth)
    View bluetoothView;
    @ViewInject(R.id.robbers_battery_desc)
    TextView batteryText;
    @ViewInject(R.id.ll_bind)
    View bindView;
    private RefreshDeviceReceiver refreshReceiver;
    private BindDeviceReceiver bindReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_activity_my_device);
        ViewUtils.inject(this);

        // Receiver for the action "com.valmetor.partner.refresh.device", built around a
        // RefreshDeviceCallback for this activity; it must stay registered until onDestroy
        // unregisters it.
        refreshReceiver = new RefreshDeviceReceiver(new RefreshDeviceCallback(GPSRobbersActivity.this));
        LogUtil.logInfo("ACTION_REFRESH_DEVICE");
        registerReceiver(refreshReceiver, new IntentFilter("com.valmetor.partner.refresh.device"));

        // Second receiver, for the action "com.valmetor.partner.binddevice.success", built around
        // a BindDeviceCallback; it is also unregistered in onDestroy.
        bindReceiver = new BindDeviceReceiver(new BindDeviceCallback(GPSRobbersActivity.this));
        registerReceiver(bindReceiver, new IntentFilter("com.valmetor.partner.binddevice.success"));

        followView.setOnClickListener(this);
        bluetoothView.setOnClickListener(this);
        safeRangeView.setOnClickListener(this);
        warnPhoneView.setOnClickListener(this);
        scanView.setOnClickListener(this);
        bindView.setOnClickListener(this);

        // 刷新绑定的设备
        refreshBoundDevice();

        // 获取设备列表
        deviceTask = new DevicePresenterImpl();
        // The device query carries the user id, type "03" and device type 315; the reply comes
        // back in onDevicesLoaded or onNoDevice.
        Device device = new Device();
        UserInfo userInfo = new UserInfo();
        device.setUserId(userInfo.getId());
        device.setType("03");
        device.setDeviceType(315);
        deviceTask.loadDevices(device, this);
    }

    /**
     * Writes the stored device id into the text view only when GPSSetting shows a binding and the
     * id is non-empty; otherwise the text keeps what it had.
     */
    final void refreshBoundDevice() {
        GPSSetting gpsSetting = new GPSSetting();
        String gpsDeviceId = gpsSetting.getGPSDeviceId();
        if (gpsSetting.isBinding() && !TextUtils.isEmpty(gpsDeviceId)) {
            deviceIdText.setText(gpsDeviceId);
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is shared by every branch, and each branch sets its own target class before
        // starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_scan:
                // The scanner is started with the extra isYear2016 set to false.
                intent.putExtra("isYear2016", false);
                intent.setClass(this, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_follow:
                // 判断是否有绑定设备且连接
                GPSSetting gpsSetting = new GPSSetting();
                String gpsDeviceId = gpsSetting.getGPSDeviceId();
                // Following needs a binding and a non-empty device id, and then a link; each
                // failing check shows its own toast and nothing is opened.
                if (!gpsSetting.isBinding() || TextUtils.isEmpty(gpsDeviceId)) {
                    ToastUtil.showText(GPSRobbersActivity.this, "请绑定设备！");
                } else {
                    if (new GPSSetting().isLink()) {
                        intent.setClass(this, GPSInTimeFollowActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showText(GPSRobbersActivity.this, "设备未能连接！");
                    }

                }
                break;
            case R.id.ll_bluetooth:
                intent.setClass(this, BluetoothDeviceList.class);
                startActivity(intent);
                break;
            case R.id.ll_bind:
                intent.setClass(this, BindDeviceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_warn_phone:
                // The warning-phone screen checks only the binding and device id, not the link,
                // unlike the follow and safe-range branches.
                gpsSetting = new GPSSetting();
                gpsDeviceId = gpsSetting.getGPSDeviceId();
                if (!gpsSetting.isBinding() || TextUtils.isEmpty(gpsDeviceId)) {
                    ToastUtil.showText(GPSRobbersActivity.this, "请绑定设备！");
                } else {
                    intent.setClass(this, WarnPhoneSettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_safe:
                // The safe-range screen needs the same two checks as following: bound with an id,
                // and then linked.
                gpsSetting = new GPSSetting();
                gpsDeviceId = gpsSetting.getGPSDeviceId();
                if (!gpsSetting.isBinding() || TextUtils.isEmpty(gpsDeviceId)) {
                    ToastUtil.showText(GPSRobbersActivity.this, "请绑定设备！");
                } else {
                    if (new GPSSetting().isLink()) {
                        intent.setClass(this, SafeRangeSettingActivity.class);
                        startActivity(intent);

                    } else {
                        ToastUtil.showText(GPSRobbersActivity.this, "设备未能连接！");
                    }

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bindReceiver);
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onDevicesLoaded(List<Device> deviceList) {

        GPSSetting gpsSetting = new GPSSetting();
        String bindDeviceId = gpsSetting.getGPSDeviceId();

        Log.i("TAG", "" + deviceList.size());
        // The dialog opens only for a non-empty list, so a user with no devices sees no dialog
        // here.
        if (deviceList != null && deviceList.size() > 0) {
            DeviceSelectDialog deviceListDialog = new DeviceSelectDialog(GPSRobbersActivity.this);
            deviceListDialog.setDevices(deviceList);
            deviceListDialog.show();

        }
    }

    @Override
    public void onNoDevice() {

    }


    /**
     * 设备报文回调
     */
    @Override
    public void onDeviceStatusLoaded(MoguData<DeviceUserDomain> devices) {
        if (devices.getData() != null) {
            Device device = devices.getData().getDevice();
            int batteryPercent1 = device.getOnOff2().intValue();
            // Bit 0x02 of the on/off value chooses the online branch, so a value of 3 counts as
            // online while 1 does not.
            if ((batteryPercent1 & 0x02) == 0x02) { // 设备在线
                // 更新电量值
                batteryIcon.setVisibility(View.VISIBLE);
                int batteryLevel = device.getSoc();
                // Battery level picks the icon by range: below 2 gives battery_0, 2 gives
                // battery_1, 3 gives battery_2, and 4 or above gives battery_3.
                if (batteryLevel < 2) {
                    batteryIcon.setBackgroundResource(R.drawable.battery_0);
                } else if (batteryLevel < 3) {
                    batteryIcon.setBackgroundResource(R.drawable.battery_1);
                } else if (batteryLevel < 4) {
                    batteryIcon.setBackgroundResource(R.drawable.battery_2);
                } else {
                    batteryIcon.setBackgroundResource(R.drawable.battery_3);
                }

                // The text is passed as HTML so the font color tag is shown as black text, not as
                // literal markup.
                batteryText.setText(Html.fromHtml("<font color='#000000'>已经连接|剩余电量</font>"));
            } else { //设备不在线
                batteryIcon.setVisibility(View.GONE);
                batteryText.setText("设备未连接");
            }
        }


    }




}
