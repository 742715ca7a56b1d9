/*
 * Shows the user's devices and the available device types in one expandable list, with a weather
 * header, swipe-to-refresh and a QR-scan button. onActivityCreated runs three steps in order.
 * initEvents registers with EventBus and a refresh-device broadcast receiver. initAdapters builds
 * the shared lists and the header. loadData requests devices and types, and both callbacks refill
 * those lists in place before setting the adapter again. EventBus messages update the weather
 * text, trigger a device reload, or swap between the child-fragment container and the main layout.
 * showChildFragment does the reverse of that swap.
 */
package com.valmetor.partner.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.weather.LocalWeatherLive;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.HelpExplainActivity;
import com.valmetor.partner.adapter.DeviceAdapter;
import com.valmetor.partner.adapter.DeviceListAdapter;
import com.valmetor.partner.adapter.SmartDeviceExpandableAdapter;
import com.valmetor.partner.bean.DeviceDTO;
import com.valmetor.partner.bean.DeviceType;
import com.valmetor.partner.bean.EventMessage;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;
import com.valmetor.partner.util.VehicleModelResolver;
import com.zbar.lib.CaptureActivity;

import app.devices.DeviceApi;
import app.devices.DeviceDtoListListener;
import app.devices.DeviceTypeListListener;
import app.state.BikeModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmartDeviceFragment extends Fragment implements View.OnClickListener,
        DeviceDtoListListener, DeviceTypeListListener, RefreshDeviceReceiver.DeviceRefreshCallback {
    @BindView(R.id.tv_title) TextView base_bar_title;
    @BindView(R.id.iv_bar_qrcode) ImageView iv_bar_qrcode;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.expand_listview) ExpandableListView expand_listview;
    DeviceListAdapter<DeviceDTO> deviceAdapter;
    DeviceAdapter<DeviceType> typeAdapter;
    SmartDeviceExpandableAdapter expandAdapter;
    private List<DeviceDTO> deviceList;
    private List<DeviceType> typeList;
    /**
     * This is set in onAttach, and initAdapters, initEvents and onDestroy all use it. The host
     * must be a MainViewpagerActivity, or the cast in onAttach throws ClassCastException.
     */
    private MainViewpagerActivity activity;
    /**
     * This is the extra key under which openHelpPage passes the help URL.
     */
    private String urlKey = "url";
    Handler handler = new Handler();
    /**
     * These titles are passed to SmartDeviceExpandableAdapter in initAdapters.
     */
    String[] tabTitles = {"我的设备", "智能设备"};
    /**
     * getInstance creates this, and onDestroy clears it only when it still refers to the instance
     * being destroyed.
     */
    static SmartDeviceFragment instance;
    /**
     * onDeviceList increments this on each non-null device response.
     */
    int refreshCount = 0;
    /**
     * initAdapters fills these from the weather header, and the LocalWeatherLive subscriber writes
     * to them.
     */
    TextView windDirectionView,windPowerView,weatherView,humidityView,cityNameView;
    /**
     * initEvents creates and registers this, and onDestroy unregisters it and sets it back to
     * null.
     */
    private RefreshDeviceReceiver refreshReceiver;
    /**
     * Creates the instance on the first call and returns that same object on later calls until it
     * is destroyed.
     */
    public static SmartDeviceFragment getInstance() {
        if (instance == null) {
            instance = new SmartDeviceFragment();
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_device, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException for any other host activity.
        this.activity = (MainViewpagerActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvents();
        initAdapters();
        // loadData must come after initAdapters, because the load callbacks fill deviceList and
        // typeList and set expandAdapter.
        loadData();
    }

    private void initAdapters() {
        deviceAdapter = new DeviceListAdapter<>(activity);
        typeAdapter = new DeviceAdapter<>(activity);

        // 设置listview
        deviceList = new ArrayList<>();
        typeList = new ArrayList<>();
        // These same list objects go to SmartDeviceExpandableAdapter below. onDeviceList and
        // onDeviceTypes clear and refill them in place.
        deviceAdapter.setItems(deviceList);
        typeAdapter.setItems(typeList);

        // 添加天气部分布局
        View weatherInclude = activity.getLayoutInflater().inflate(R.layout.smart_device_weather, null, false);
        windDirectionView = weatherInclude.findViewById(R.id.tv_wind_direction);
        windPowerView = weatherInclude.findViewById(R.id.tv_wind_power);
        weatherView = weatherInclude.findViewById(R.id.tv_weather);
        humidityView = weatherInclude.findViewById(R.id.tv_humidness);
        cityNameView = weatherInclude.findViewById(R.id.tv_city_name);
        // The header is added before the load callbacks call setAdapter. Older Android versions
        // reject addHeaderView once an adapter is set.
        expand_listview.addHeaderView(weatherInclude);

        // 设置swipe_refresh
        swipe_refresh.setColorSchemeResources(R.color.green, R.color.red, R.color.yellow, R.color.black);
        swipe_refresh.setOnRefreshListener(new SmartDeviceRefreshListener(this));
        expandAdapter = new SmartDeviceExpandableAdapter(deviceList, typeList, activity, activity.getLayoutInflater(), tabTitles);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered once, in initEvents.
        EventBus.getDefault().unregister(this);
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. initEvents is the only place that registers it.
        activity.unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
        // A newer instance created by getInstance after this one is left in place.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The "refresh device" broadcast (sent once a device is bound) updates the device list.
     */
    @Override
    public void onDeviceRefresh() {
        loadData();
    }

    public void initEvents() {
        // These checks keep a repeated call from registering the fragment or the receiver twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (refreshReceiver == null) {
            refreshReceiver = new RefreshDeviceReceiver(this);
            // The receiver calls back into onDeviceRefresh. It is registered on the activity, so
            // onDestroy must unregister it.
            activity.registerReceiver(refreshReceiver, new IntentFilter("com.valmetor.partner.refresh.device"));
        }
        base_bar_title.setText(getResources().getString( R.string.title_smart_device));
        iv_bar_qrcode.setOnClickListener(this);
        expand_listview.setOnChildClickListener(new SmartDeviceChildClickListener(this));
    }

    @Subscribe
    public void EventData(LocalWeatherLive weatherMessage) {
        cityNameView.setText(weatherMessage.getCity());
        humidityView.setText("湿度:"+weatherMessage.getHumidity()+"%");
        windDirectionView.setText("风向:"+weatherMessage.getWindDirection());
        windPowerView.setText("风力:"+weatherMessage.getWindPower());
        // This joins the weather and temperature, so "Sunny" and "25" become "Sunny,25℃". Humidity
        // 60 becomes "湿度:60%".
        weatherView.setText(weatherMessage.getWeather()+","+weatherMessage.getTemperature()+"℃");
    }

    @Subscribe
    public void EventData(EventMessage message) {
        // Only a message whose object's string is "71" reloads the device list; every other
        // EventMessage is ignored.
        if("71".equals(message.getObject().toString())){
            DeviceApi api = new DeviceApi((DeviceDtoListListener) this);
            api.loadDevices(new UserInfo().getId());
        }
    }

    @Subscribe
    public void EventData(BikeModel model) {
        // This reverses showChildFragment: the child-fragment container is hidden and the main
        // layout is shown again.
        activity.findViewById(R.id.son_fragment).setVisibility(View.GONE);
        activity.findViewById(R.id.layout_theft_rl).setVisibility(View.VISIBLE);
    }

    public void loadData() {
        // The casts fix which listener interface each DeviceApi receives, because this fragment
        // implements both. Device results come to onDeviceList and type results to onDeviceTypes.
        DeviceApi api = new DeviceApi((DeviceDtoListListener) this);
        api.loadDevices(new UserInfo().getId());
        DeviceApi api2 = new DeviceApi((DeviceTypeListListener) this);
        api2.loadDeviceTypes();
    }

    public void openDeviceDetail(DeviceDTO deviceDTO) {
        GPSSetting gpsSetting = new GPSSetting();
        gpsSetting.setId(deviceDTO.getId()+"");
        gpsSetting.setGPSDeviceId(deviceDTO.getDeviceId());
        gpsSetting.setBinding(true);

        // 根据type和deviceId区别类型
        BikeModel model = VehicleModelResolver.resolveModel(deviceDTO.getType(), deviceDTO.getDeviceId());
        // When no model is resolved for the type and device id, the method returns without opening
        // any screen.
        if (model == null) {
            return;
        }
        // Each resolved model opens its own child fragment. M3, Saddle and Electrocar all use
        // Device32Fragment.
        switch (model) {
            case M2_315:
                showChildFragment(Device315Fragment.newInstance());
                break;
            case M2_316After5000:
                showChildFragment(Device316FragmentBefore5000.newInstance(null, null));
                break;
            case M2_316Before5000:
                showChildFragment(Device316FragmentBefore5000.newInstance(null, null));
                break;
            case M3:
                showChildFragment(Device32Fragment.newInstance(null, null));
                break;
            case Lock:
                showChildFragment(Device33Fragment.newInstance(null, null));
                break;
            case Saddle:
                showChildFragment(Device32Fragment.newInstance(null, null));
                break;
            case Electrocar:
                showChildFragment(Device32Fragment.newInstance(null, null));
                break;
            default:
                break;
        }
    }

    public void openHelpPage(DeviceType deviceType) {
        Intent intent = new Intent();
        intent.putExtra("Title", activity.getString(R.string.smart_device));
        // The help URL is the device type's src1 value, sent under the "url" key together with a
        // title.
        intent.putExtra(urlKey, deviceType.getSrc1());
        intent.setClass(activity, HelpExplainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeviceList(MoguData<List<DeviceDTO>> data) {
        // A null response leaves the list as it was. A non-null one replaces deviceList
        // completely.
        if(data != null) {
            refreshCount++;
            swipe_refresh.setRefreshing(false);
            deviceList.clear();
            deviceList.addAll(data.getData());

            // Setting the adapter again makes the expandable list redraw from the refilled lists.
            expand_listview.setAdapter(expandAdapter);
        }
    }

    @Override
    public void onDeviceTypes(MoguData<List<DeviceType>> deviceTypeData) {
        if(deviceTypeData != null) {
            // Whichever of the two callbacks arrives stops the swipe indicator. The type list is
            // replaced in the same way as the device list.
            swipe_refresh.setRefreshing(false);
            typeList.clear();
            typeList.addAll(deviceTypeData.getData());
            expand_listview.setAdapter(expandAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only the QR icon has a case here: it opens CaptureActivity, and any other view is
        // ignored.
        switch (v.getId()) {
            case R.id.iv_bar_qrcode:
                intent.setClass(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showChildFragment(Fragment bikeFragment) {
        activity.findViewById(R.id.son_fragment).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.layout_theft_rl).setVisibility(View.GONE);
        // The tag is the class's toString, such as "class ...Device315Fragment". It names both the
        // back-stack entry and the fragment.
        String tag = bikeFragment.getClass().toString();
        // Adding the transaction to the back stack lets Back pop the child fragment.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(tag)
                .replace(R.id.son_fragment, bikeFragment, tag).commit();
    }

}
