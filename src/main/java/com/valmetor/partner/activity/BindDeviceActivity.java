/*
 * Lets the user pick one of their devices and confirm a binding. Devices are queried through a
 * DevicePresenterImpl, filtered by the intent's "Year" extra. onDevicesLoaded refills the devices
 * list, which the adapter shares, and a DeviceRefreshListener handles swipe-to-refresh. A row tap
 * records the choice both in selectedPosition and in the adapter. The bind button builds a
 * GPSSetting from the chosen device and sends the binding success and device refresh broadcasts,
 * and both buttons finish the screen.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetor.partner.adapter.DeviceSelectAdapter;
import app.devicelist.DeviceListCallback;
import app.devicelist.DevicePresenter;
import app.devicelist.DevicePresenterImpl;
import com.valmetor.partner.util.LogUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.BindDeviceStatus;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备主界面
 */
public class BindDeviceActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DeviceListCallback {

    @ViewInject(R.id.list)
    ListView listView;
    /**
     * Index of the chosen row, starting at 0. onClick only binds when this equals the adapter's
     * selected position.
     */
    public int selectedPosition = 0;
    private View selectedView;
    private DevicePresenter devicePresenter;
    private DeviceSelectAdapter<Device> adapter;
    @ViewInject(R.id.cancel_action)
    TextView cancelButton;
    @ViewInject(R.id.bind_action)
    TextView confirmButton;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * This is the same list instance the adapter got in initView. It is cleared and refilled in
     * place, so notifyDataSetChanged shows new data without another setData call.
     */
    public List<Device> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives);
        ViewUtils.inject(this);
        setSupportActionBar(toolbar);
        initView();
    }

    public void initView() {
        adapter = new DeviceSelectAdapter<Device>(this);
        devicePresenter = new DevicePresenterImpl();
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setTextColor(getResources().getColor(R.color.title_gray));
        ((ListView) findViewById(R.id.list)).setOnItemClickListener(this);
        devices = new ArrayList<Device>();
        adapter.setData(devices);
        listView.setAdapter(adapter);
        loadDevices();
        refreshLayout.setColorScheme(R.color.color_deep_sky_blue,
                R.color.color_deep_red,
                R.color.color_chocolate,
                R.color.color_blue_violet);
        refreshLayout.setOnRefreshListener(new DeviceRefreshListener(this));
    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {
        // The swipe spinner stops first, so it also ends when the result is null or empty, which
        // leaves the list empty.
        refreshLayout.setRefreshing(false);
        this.devices.clear();
        if(devices != null && devices.size() > 0){
            this.devices.addAll(devices);
        }
        adapter.notifyDataSetChanged();
    }

    // 按 intent 中的 Year（2015/2016）加载对应型号的设备
    public void loadDevices(){
        Device device = new Device();
        // Only Year 2015 or 2016 sends a query, each with its own device type. Any other value,
        // including a missing extra read as 0, queries nothing and the list stays empty.
        if (getIntent().getIntExtra("Year",0)==2015) {
            device.setUserId(new UserInfo().getId());
            device.setType("03");
            //筛选设备
            device.setDeviceType(315);
            devicePresenter.queryDevices(device, this);
        } else if(getIntent().getIntExtra("Year",0)==2016){
            device.setUserId(new UserInfo().getId());
            device.setType("03");
            //筛选设备
            device.setDeviceType(316);
            devicePresenter.queryDevices(device, this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        adapter.setSelectedPosition(position);
        // getChildAt counts only visible rows, so the first visible position is subtracted. For
        // example, position 12 with first visible 10 gives child 2.
        int index = position - listView.getFirstVisiblePosition();
        selectedView = listView.getChildAt(index);
        // position is used directly as the list index, because this plain ListView has no header
        // row.
        Device device=devices.get(position);
        BindDeviceStatus bindDeviceStatus=new BindDeviceStatus();
        bindDeviceStatus.setBindDeviceStatusid(device.getId().toString());
        LogUtil.logInfo("deviceid:" + device.getId() + ";bindDeviceid:" + new BindDeviceStatus().getBindDeviceStatusid());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_action:
                BindDeviceStatus bindDeviceStatus=new BindDeviceStatus();
                bindDeviceStatus.setBindDeviceStatusid("0");//0表示未绑定
                finish();
                break;
            case R.id.bind_action://触发设备绑定
                // Without a tap, selectedView falls back to the child at the adapter's first
                // visible index.
                if(selectedView==null){
                    selectedView = listView.getChildAt(adapter.getFirstVisibleIndex());
                }
                // Binding needs the activity's and the adapter's selections to match and at least
                // one device loaded. Otherwise the screen just closes.
                if(selectedPosition==adapter.getSelectedPosition()&&(devices.size()>0)){
                    LogUtil.logDebug("CurrentPosition"+selectedPosition);
                    Device device = devices.get(adapter.getSelectedPosition());
                    GPSSetting gpsSetting = new GPSSetting();
                    // GPSSetting takes its ids as strings, so the numeric ids are concatenated
                    // with an empty string.
                    gpsSetting.setId(device.getId() + "");
                    gpsSetting.setGPSDeviceId(device.getDeviceId());
                    gpsSetting.setGPSFollowHostUserId(device.getUserId() + "");
                    gpsSetting.setRangeSet(0);
                    gpsSetting.setBinding(true);
                    LogUtil.logInfo("sendBroadcast(new Intent(MessageType.ACTION_REFRESH_DEVICE));");
                    //绑定成功
                    BindDeviceActivity.this.sendBroadcast(new Intent("com.valmetor.partner.binddevice.success"));
                    BindDeviceActivity.this.sendBroadcast(new Intent("com.valmetor.partner.refresh.device"));
                    Intent in=new Intent();
                }
                // finish runs whether or not the binding branch was taken.
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BindDeviceStatus bindDeviceStatus=new BindDeviceStatus();
        bindDeviceStatus.setBindDeviceStatusid("0");
    }
}
