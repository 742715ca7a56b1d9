/*
 * Lists the user's devices and opens the unbind screen for a tapped device. The presenter's load
 * result arrives in onDevicesLoaded, which stores the list, shows the empty view when there is
 * nothing to list and feeds the adapter. A row tap looks up the same stored list by position. When
 * the GPS setting reports a main binding, the tap opens RelieveBindingActivity with the device id.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.adapter.DeviceSelectAdapter;
import app.device.DeviceListCallback;
import app.device.DevicePresenter;
import app.device.DevicePresenterImpl;

import java.util.List;

/**
 * 我的设备
 *
 */
public class MyBindDeviceActivity extends BaseActivity implements OnItemClickListener, DeviceListCallback {

    @ViewInject(R.id.list_view)
    ListView listView;
    @ViewInject(R.id.my_devices_empty)
    View emptyView;

    private DeviceSelectAdapter<Device> adapter;
    private DevicePresenter presenter;
    public List<Device> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        ViewUtils.inject(this);
        setTitleResId(R.string.my_device);
        adapter = new DeviceSelectAdapter<Device>(this);// 自定义的adapter
        listView.setAdapter(adapter);
        initView();
        presenter = new DevicePresenterImpl();
        // The adapter is attached before loading starts, so the first result has a list to fill.
        presenter.loadDevices(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onDevicesLoaded(List<Device> devices) {
        this.devices = devices;
        updateEmptyView();
        adapter.setData(devices);
        adapter.refresh();
    }

    private void initView() {
        // Hidden until the list has loaded.
        emptyView.setVisibility(View.GONE);
    }

    private void updateEmptyView() {
        // Shown for both a null result and an empty one.
        emptyView.setVisibility(devices == null || devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Positions line up because the adapter receives this same list in onDevicesLoaded.
        Device device = devices.get(position);//主绑定设备才能解绑设备
        if (device != null) {
            // The check reads a newly constructed GPSSetting, not a field of the tapped device.
            GPSSetting gpsSetting = new GPSSetting();
            if (gpsSetting.isMainBindDevice()) {//解绑设备
                Intent intent = new Intent(this, RelieveBindingActivity.class);
                // The id is passed as a string; for example, 42 becomes "42".
                intent.putExtra("deviceId", device.getId() + "");
                startActivity(intent);
            }
        }
    }
}
