package com.valmetor.partner.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.DeviceTrace;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.UserInfo;
import app.device.DevicePresenter;
import app.device.DevicePresenterImpl;
import app.device.TrackCallback;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.StorageUtil;

import java.util.ArrayList;

/**
 * Shows a map that follows a tracked device and lets its host user stop following. The map is
 * prepared in onCreate; when it has loaded, onMapLoaded starts following only if GPSSetting
 * reports a call, and startFollow runs FollowPollRunnable on a fresh DevicePresenterImpl. Track
 * data comes back in onTrackLoaded and is drawn on the map, and onFollowStopped clears the follow
 * settings and closes the screen. The MapView lifecycle calls are forwarded from the activity's
 * own lifecycle methods.
 */
public class GPSFollowActivity extends BaseActivity implements TrackCallback, AMap.OnMapLoadedListener {
    /**
     * Main-thread handler that pollRunnable may be posted on; onDestroy and onFollowStopped remove
     * its pending callbacks.
     */
    Handler handler = new Handler();
    Runnable pollRunnable;
    private MapView mapView;
    /**
     * 地图对象类
     */
    private AMap aMap;
    DevicePresenter followTask;
    @ViewInject(R.id.stop_follow_btn)
    Button stopFollowButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device_follow);
        ViewUtils.inject(this);
        setTitleResId(R.string.gps_small_title);
        initMap(savedInstanceState);
        initFollowButton();
    }

    private void initFollowButton() {
        GPSSetting gpsSetting = new GPSSetting();
        UserInfo userInfo = new UserInfo();
        // The stop button is visible only when the stored follow host id equals the user id as a
        // string, for example id 42 matches "42"; a null on either side hides it.
        if (userInfo.getId() != null && gpsSetting.getGPSFollowHostUserId() != null &&
                gpsSetting.getGPSFollowHostUserId().equals("" + userInfo.getId())) {
            stopFollowButton.setVisibility(Button.VISIBLE);
        } else {
            stopFollowButton.setVisibility(Button.GONE);
        }
        stopFollowButton.setOnClickListener(new StopFollowClickListener(this));
    }

    private void startFollowIfCalling() {
        GPSSetting gpsSetting = new GPSSetting();
        if (gpsSetting.isCall()) {
            startFollow();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        MapsInitializer.sdcardDir = StorageUtil.getSdcardDir(this);
        mapView = findViewById(R.id.follow_map);
        // MapView needs onCreate with the saved state before getMap, and also needs the onResume,
        // onPause, onSaveInstanceState and onDestroy calls forwarded below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            // Following begins only from this listener, so no track request is made before the map
            // has loaded.
            aMap.setOnMapLoadedListener(GPSFollowActivity.this);
        }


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
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        handler.removeCallbacks(pollRunnable);
        if (followTask != null) {
            followTask.cancel();
        }
    }

    public void startFollow() {
        followTask = new DevicePresenterImpl();
        // Clears anything drawn earlier, then runs the runnable once straight away on the calling
        // thread instead of posting it.
        aMap.clear();
        pollRunnable = new FollowPollRunnable(this);
        pollRunnable.run();
    }

    @Override
    public void onTrackLoaded(MoguPageData<AmapLbs> moguPageData) {
        // A null page, null data or null coordinate list is ignored, so the map keeps its last
        // drawing.
        if (moguPageData != null && moguPageData.getData() != null) {
            AmapLbs amapLbs = moguPageData.getData();
            ArrayList<Coordinate> coordinateList = amapLbs.getCoordinateList();
            if (coordinateList != null) {
                // Drawing goes through followTask, which startFollow set before any track request
                // was made.
                followTask.drawTrack(aMap, coordinateList);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        LogUtil.logDebug("========GPSFollowActivity========onMapLoaded=======");


        startFollowIfCalling();

    }

    @Override
    public void onFollowStopped(MoguData<DeviceTrace> moguData) {
        // Only status code 200 stops polling and clears the call, follow and robber-switch
        // settings; the screen closes in every case.
        if (moguData.getStatuscode() == 200) {
            handler.removeCallbacks(pollRunnable);
            if (followTask != null) {
                followTask.cancel();
            }
            GPSSetting gpsSetting = new GPSSetting();
            gpsSetting.setCall(false);
            gpsSetting.clearGPSFollow();
            gpsSetting.setRobberOnOff(false);

        }
        finish();
    }


}
