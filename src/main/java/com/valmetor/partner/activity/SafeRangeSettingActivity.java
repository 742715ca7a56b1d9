/*
 * Shows a device's protection range on an AMap map and lets the user switch protection and pick a
 * range. onCreate binds views and wires the toggle and the five range buttons. It then sets up the
 * map, shows a loading dialog and asks the presenter for the protect record. The presenter answers
 * through the callback methods. deliverUpdate sets the toggle image, update time and address, then
 * either draws the range and centers the camera or, when a coordinate is zero, sets pendingRequest
 * to 0 and calls loadProtectInfo. deliver2 reads pendingRequest to tell that follow-up apart from
 * other position answers, which it passes to a SafeRangeSaveAddressListener. Activity lifecycle
 * calls are forwarded to mapView, and the location client lives between activate and stopLocating.
 */
package com.valmetor.partner.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import app.map2.OfflineMapStorage;
import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.callback.ProtectCallback;
import app.callback.ProtectInfoCallback;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.TimeUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.TipsLoadingDialog;

public class SafeRangeSettingActivity extends BaseToolbarActivity implements ProtectInfoCallback, ProtectCallback, AMapLocationListener, LocationSource, Runnable {

    @BindView(R.id.safety_textv)
    TextView safety_textv;

    @BindView(R.id.alarlm_security_switch_tb)
    Button alarlm_security_switch_tb;
    @BindView(R.id.bt_safety_a)
    TextView bt_safety_a;
    @BindView(R.id.bt_safety_b)
    TextView bt_safety_b;
    @BindView(R.id.bt_safety_c)
    TextView bt_safety_c;
    @BindView(R.id.bt_safety_d)
    TextView bt_safety_d;
    @BindView(R.id.bt_safety_e)
    TextView bt_safety_e;
    @BindView(R.id.bt_safety_zhgxsj)
    TextView bt_safety_zhgxsj;
    private MapView mapView;
    AMap aMap;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * run() stops the location client whenever this is still null at the time it runs.
     */
    private AMapLocation currentLocation;
    private UiSettings uiSettings;
    DeviceController presenter;
    private TipsLoadingDialog loadingDialog;
    /**
     * Device position most recently drawn, set in deliverUpdate or in the follow-up branch of
     * deliver2.
     */
    LatLng latLng;
    private Runnable locationTimeoutTask;
    /**
     * userId and status are copied from the protect record in deliverUpdate.
     */
    Integer userId;
    Integer status;
    private ProgressDialog progressDialog;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on that thread.
     */
    private Handler handler = new Handler();
    double defaultRange = 100;
    /**
     * -1 means no follow-up is pending. 0 means the next deliver2 answers deliverUpdate's lookup
     * for a record with no coordinates. deliver2 resets it to -1 in both branches.
     */
    int pendingRequest = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_range);
        ButterKnife.bind(this);

        setupToolbar(getString(R.string.act_sefe_range));

        // Must follow ButterKnife.bind because it sets listeners on the bound fields. It also
        // creates progressDialog, which showProgress, hideProgress and deliver depend on.
        initListeners();
        // The map is ready before the presenter is asked for data, because deliverUpdate draws on
        // aMap and moves its camera.
        initMap(savedInstanceState);

        // deliverUpdate dismisses this dialog once the record arrives, and tapping outside it also
        // closes it.
        loadingDialog = new TipsLoadingDialog(this, getResources().getString(R.string.act_sefe_range_a));
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();

        presenter = new DevicePresenterImpl();
        presenter.loadProtectList2(this);

    }

    private void initMap(Bundle savedInstanceState) {
        // The offline map directory is assigned before the MapView is looked up and its onCreate
        // runs.
        MapsInitializer.sdcardDir = OfflineMapStorage.getOfflineMapDir(this);
        mapView = findViewById(R.id.amap_safe_range);
        // The saved state reaches mapView.onCreate before getMap is called, as the AMap MapView
        // requires.
        mapView.onCreate(savedInstanceState);
        // Obtained only once, so a second call keeps the existing map and UiSettings.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        setupMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mapView.onDestroy();
        handler.removeCallbacks(locationTimeoutTask);
        // stopLocating tolerates a null client, so teardown also works when activate was never
        // called.
        stopLocating();
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this when the my-location layer is enabled. The listener is kept for
        // pushing location fixes to the map.
        this.locationChangedListener = listener;
        // The client is built only while the field is null; stopLocating nulls it, so a later
        // activate creates a fresh client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    private void setupMap() {
        // Makes this activity the map's location source, so enabling the my-location layer below
        // goes through activate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        aMap.setMyLocationType(2);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {

    }

    /**
     * Clears all overlays, then draws a translucent blue circle of radius rang metres and a solid
     * red dot one tenth that size at the same center. For example, rang 300 gives a 30 m dot. A
     * null latLng leaves the map unchanged.
     */
    final void drawRange(LatLng latLng, double rang) {
        if (latLng != null) {
            aMap.clear();
            aMap.addCircle(new CircleOptions().center(latLng)
                    .radius(rang).strokeColor(Color.BLACK)
                    .fillColor(Color.argb(100, 0, 0, 180)).strokeWidth(0.1f));
            aMap.addCircle(new CircleOptions().center(latLng)
                    .radius(rang / 10).strokeColor(Color.RED)
                    .fillColor(Color.RED).strokeWidth(0.1f));
        }
    }

    @Override
    public void run() {
        // Stops the location client if no fix has been recorded by the time this runs.
        if (currentLocation == null) {

            stopLocating();
        }
    }

    /**
     * stopLocation and then onDestroy release the client. Nulling the field lets activate build a
     * new one later.
     */
    private void stopLocating() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    /**
     * progressDialog is created in initListeners, so these methods can only be used after onCreate
     * has run it.
     */
    public void showProgress(String s) {
        progressDialog.setMessage(s);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initListeners() {

        new GPSSetting().setRangeSet(100);
        progressDialog = new ProgressDialog(this);
        // Buttons a to e correspond, in that order, to the scopes 100, 300, 800, 1500 and 3000
        // that deliverUpdate highlights.
        alarlm_security_switch_tb.setOnClickListener(new SecurityToggleListener(this));
        bt_safety_a.setOnClickListener(new RangeOption100Listener(this));
        bt_safety_b.setOnClickListener(new RangeOption300Listener(this));
        bt_safety_c.setOnClickListener(new RangeOption800Listener(this));
        bt_safety_d.setOnClickListener(new RangeOption1500Listener(this));
        bt_safety_e.setOnClickListener(new RangeOption3000Listener(this));
    }


    @Override
    public void deliver(final DeviceProtect deviceProtect) {
        // The progress dialog closes in both outcomes. Status 0 shows a toast and closes the
        // screen; any other status re-enables the toggle and reports that the location could not
        // be obtained.
        hideProgress();
        if (deviceProtect.getStatus() == 0) {
            Toast.makeText(this, getResources().getString(R.string.act_sefe_range_i), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            alarlm_security_switch_tb.setEnabled(true);
            ToastUtil.show(this, "自行车当前位置获取失败，请重新获取！");
        }
    }


    @Override
    public void deliverUpdate(DeviceProtect deviceProtect) {
        // The loading dialog from onCreate is closed whether or not a record arrived.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (deviceProtect != null) {
            userId = deviceProtect.getUserId();
            status = deviceProtect.getStatus();
            // Coordinates are always copied. Follow id, range and host user are filled only when
            // status is 0, which this screen treats as protection on.
            GPSSetting gpsSetting = new GPSSetting();
            gpsSetting.setGPSLat(deviceProtect.getLatitude());
            gpsSetting.setGPSLng(deviceProtect.getLongitude());
            // The null check comes before unboxing, so a null status falls to the off branch
            // instead of throwing.
            if (deviceProtect.getStatus() != null && deviceProtect.getStatus() == 0) {
                alarlm_security_switch_tb.setBackgroundResource(R.mipmap.butn_open);
                gpsSetting.setGPSFollowId("" + deviceProtect.getId());
                gpsSetting.setRangeSet(deviceProtect.getScope());
                gpsSetting.setGPSFollowHostUserId("" + deviceProtect.getUserId());
                gpsSetting.setRobberOnOff(true);
            } else {
                alarlm_security_switch_tb.setBackgroundResource(R.mipmap.butn_close);
                gpsSetting.setGPSFollowId("");
                gpsSetting.setGPSFollowHostUserId("");
                gpsSetting.setRobberOnOff(false);
            }
            if (!TextUtils.isEmpty(deviceProtect.getUpdateTime())) {
                // updateTime is parsed as a long before formatting, so a non-numeric string throws
                // NumberFormatException.
                bt_safety_zhgxsj.setText(TimeUtil.formatDateTime(Long.parseLong(deviceProtect.getUpdateTime())));
            }
            if (!TextUtils.isEmpty(deviceProtect.getAddress())) {
                safety_textv.setText(deviceProtect.getAddress());
            }
            // A zero latitude or longitude means there is no stored position. pendingRequest 0
            // marks the loadProtectInfo answer for the first branch of deliver2.
            if (deviceProtect.getLatitude() == 0 || deviceProtect.getLongitude() == 0) {
                pendingRequest = 0;
                presenter.loadProtectInfo(this);
            } else {
                presenter.resolveAddress(new LatLonPoint(deviceProtect.getLatitude(), deviceProtect.getLongitude()), new AddressResolveListener(this));
                latLng = new LatLng(deviceProtect.getLatitude(), deviceProtect.getLongitude());
                // A missing scope is set to 100 on the record itself, so the highlight below also
                // picks the 100 button.
                if (deviceProtect.getScope() == null) {
                    deviceProtect.setScope(100);
                }
                drawRange(latLng, deviceProtect.getScope());
                // Centers on the device at zoom 15 with no tilt or bearing.
                aMap.moveCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(latLng, 15f, 0, 0)));
            }

            // Exactly one button is highlighted. A null or unlisted scope, such as 500, falls
            // through to the 100 button.
            if (deviceProtect.getScope() != null && deviceProtect.getScope() == 100) {
                bt_safety_a.setBackgroundResource(R.drawable.mogu_editbox1);
            } else if (deviceProtect.getScope() != null && deviceProtect.getScope() == 300) {
                bt_safety_b.setBackgroundResource(R.drawable.mogu_editbox1);
            } else if (deviceProtect.getScope() != null && deviceProtect.getScope() == 800) {
                bt_safety_c.setBackgroundResource(R.drawable.mogu_editbox1);
            } else if (deviceProtect.getScope() != null && deviceProtect.getScope() == 1500) {
                bt_safety_d.setBackgroundResource(R.drawable.mogu_editbox1);
            } else if (deviceProtect.getScope() != null && deviceProtect.getScope() == 3000) {
                bt_safety_e.setBackgroundResource(R.drawable.mogu_editbox1);
            } else {
                bt_safety_a.setBackgroundResource(R.drawable.mogu_editbox1);
            }

        } else {
            // A null record only shows a toast, and the screen stays open.
            ToastUtil.show(this, getResources().getString(R.string.act_sefe_range_h));
        }
    }

    @Override
    public void deliverResult(MoguData<DeviceProtect> deviceProtectMoguData) {

    }

    @Override
    public void onCancelled() {
        // A cancelled load shows a toast and closes the screen.
        Toast.makeText(this, getResources().getString(R.string.act_sefe_range_l), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void deliver2(DeviceProtect deviceProtect) {
        // This branch is the follow-up to deliverUpdate. A valid position is resolved to an
        // address, drawn with the record's scope (or 100 if none), and centered. A null or zero
        // position is ignored without a message.
        if (pendingRequest == 0) {
            pendingRequest = -1;
            if (deviceProtect == null || deviceProtect.getLatitude() == 0 || deviceProtect.getLongitude() == 0) {
            } else {
                GPSSetting gpsSetting = new GPSSetting();
                gpsSetting.setGPSLat(deviceProtect.getLatitude());
                gpsSetting.setGPSLng(deviceProtect.getLongitude());
                presenter.resolveAddress(new LatLonPoint(deviceProtect.getLatitude(), deviceProtect.getLongitude()), new RangeAddressListener(this));
                latLng = new LatLng(deviceProtect.getLatitude(), deviceProtect.getLongitude());
                if (deviceProtect.getScope() == null) {
                    deviceProtect.setScope(100);
                }
                drawRange(latLng, deviceProtect.getScope());
                aMap.moveCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(latLng, 15f, 0, 0)));
            }

        } else {
            // For any other request, a missing or zero position hides the progress dialog,
            // re-enables the toggle and shows a failure toast. A valid position goes with a
            // GPSSetting to SafeRangeSaveAddressListener.
            pendingRequest = -1;
            if (deviceProtect == null || deviceProtect.getLatitude() == 0 || deviceProtect.getLongitude() == 0) {
                hideProgress();
                alarlm_security_switch_tb.setEnabled(true);
                ToastUtil.show(this, "自行车当前位置获取失败，请重新获取！");
            } else {
                GPSSetting gpsSetting = new GPSSetting();
                gpsSetting.setGPSLat(deviceProtect.getLatitude());
                gpsSetting.setGPSLng(deviceProtect.getLongitude());
                presenter.resolveAddress(new LatLonPoint(gpsSetting.getGPSLat(), gpsSetting.getGPSLng()), new SafeRangeSaveAddressListener(this, gpsSetting));
            }
        }

    }

}
