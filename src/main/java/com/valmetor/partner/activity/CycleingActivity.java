/*
 * Runs the ride-recording screen. onCreate binds the views, prepares the map, then starts and
 * binds CycleService. When the connection arrives, the activity registers itself as the service's
 * listener and, depending on the service state, starts, keeps or resumes recording. The
 * MapContract methods it implements draw the track and markers, move the camera, show the timer
 * text and signal icon, and capture the map image. Ride figures and status changes arrive as
 * EventBus events. Buttons pause, resume or stop the ride through the service. onDestroy
 * unregisters, unbinds and removes the track.
 */
package com.valmetor.partner.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.valmetor.partner.CycleService;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.CycleStatusChanges;
import com.valmetor.partner.bean.DriveData;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.util.AnimationUtil;
import com.valmetor.partner.util.BitmapUtil;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.TimeUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.UserUtils;
import com.valmetor.partner.widget.EndDriveDialog;
import com.valmetor.partner.widget.PaintView;
import com.valmetor.partner.widget.TipsLoadingDialog;

import app.map.MapContract;
import app.map2.OfflineMapStorage;
import app.state.LifecycleState;
import app.voice.SpeechManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 骑行界面
 */

public class CycleingActivity extends BaseToolbarActivity implements View.OnClickListener, MapContract.MapOperations, AMap.OnMapScreenShotListener {

    @BindView(R.id.tv_drive_time)
    TextView tv_drive_time;
    @BindView(R.id.tv_drive_dq)
    TextView tv_drive_dq;
    @BindView(R.id.tv_gps_drive)
    TextView tv_gps_drive;
    @BindView(R.id.img_drive_pause)
    ImageView img_drive_pause;
    @BindView(R.id.im_hide_drive_bottom)
    ImageView im_hide_drive_bottom;

    @BindView(R.id.paint_view)
    PaintView paintView;
    @BindView(R.id.circle_bg)
    ImageView circle_bg;
    @BindView(R.id.tv_cycle_flag)
    TextView tv_cycle_flag;
    @BindView(R.id.tv_cycle_change)
    TextView tv_cycle_change;

    @BindView(R.id.drive_distance)
    TextView drive_distance;
    @BindView(R.id.tv_drive_kluli)
    TextView tv_drive_kluli;
    @BindView(R.id.tv_drive_pj)
    TextView tv_drive_pj;
    @BindView(R.id.layout_drive_meter)
    LinearLayout layout_drive_meter;
    @BindView(R.id.ll_map)
    LinearLayout ll_map;
    @BindView(R.id.cycle_map_layout)
    MapView mapView;

    /**
     * Slide-in animation built in initService; it starts one own height above the view and ends in
     * place.
     */
    TranslateAnimation slideInAnimation;
    private TipsLoadingDialog savingDialog;
    private AMap aMap;
    private UiSettings uiSettings;
    Polyline trackPolyline;
    /**
     * Extreme points of all positions passed to moveCenter; fitMapBounds reads them and does
     * nothing while any is null.
     */
    private LatLng northPoint, southPoint, westPoint, eastPoint;
    private ServiceConnection serviceConnection;
    Intent serviceIntent;
    CycleService cycleService;
    GPSSetting gpsSetting;
    TranslateAnimation slideOutAnimation;
    EndDriveDialog driveResultDialog;
    /**
     * Created on the main thread with the activity, so tasks posted by setDelay run on the UI
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * Counts animateCamera requests; only every third request actually animates the map.
     */
    int cameraUpdateCount = 0;

    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class gets null and so restores no saved state; only the map view receives the
        // real bundle below.
        super.onCreate(null);
        // Set before setContentView inflates the map view, so the map SDK reads offline map data
        // from this directory.
        MapsInitializer.sdcardDir = OfflineMapStorage.getOfflineMapDir(this);
        setContentView(R.layout.activity_cycle);
        unbinder = ButterKnife.bind(this);
        // mapView only exists after the ButterKnife bind above, and the map needs onCreate before
        // getMap is used in initViews.
        mapView.onCreate(savedInstanceState);
        initViews();
        initService();
    }

    public void initViews() {
        setupToolbar(" ");
        // img_drive_end has no bound field, so its listener is attached by id; all three clicks go
        // to onClick.
        findViewById(R.id.img_drive_pause).setOnClickListener(this);
        findViewById(R.id.img_drive_end).setOnClickListener(this);
        findViewById(R.id.im_hide_drive_bottom).setOnClickListener(this);

        savingDialog = new TipsLoadingDialog(this, getString(R.string.t_saving));
        savingDialog.setCancelable(true);
        // Map settings are applied once per map instance: the location layer stays on while its
        // own button and the zoom controls are hidden.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(true);
        }
    }

    /**
     * 启动服务
     */
    public void initService() {
        gpsSetting = new GPSSetting();
        serviceConnection = new CycleServiceConnection();
        serviceIntent = new Intent(this, CycleService.class);
        // Starting the service before binding keeps it alive after unbindService in onDestroy. The
        // bind result arrives later in CycleServiceConnection, so cycleService is null until then.
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        // Registers the @Subscribe methods below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);


        // The Y offset is relative to the view's own height: -1 to 0 over 500 ms slides it down
        // into place, and the out animation below runs 0 to -1.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(500);

        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1f);
        slideOutAnimation.setDuration(500);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own saved state, separate from the activity bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // After unbind, every bound view field is null.
        unbinder.unbind();
        // The started service records on; the next screen registers itself when it binds.
        if (cycleService != null) {
            cycleService.unregisterListener(this);
        }
        // Drops only this screen's binding; the service was also started, so it keeps running
        // after the unbind.
        unbindService(serviceConnection);
        // Only the last polyline added through addPolyline is referenced, so only that one is
        // removed here.
        if (trackPolyline != null) {
            trackPolyline.remove();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Marks the ride as running in the background; when a screen later binds in that state,
        // onServiceConnected registers it again and calls resumeRide.
        if (cycleService != null) {
            cycleService.setState(LifecycleState.BGROUND);
        }
        finish();
        // The activity finishes itself, so the false return does not stop it closing.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (cycleService != null) {
            cycleService.setState(LifecycleState.BGROUND);
        }
        finish();
    }

    @Subscribe
    public void setCycleStatusChanges(CycleStatusChanges cycleStatusChanges) {
        // Only codes 2 (invalid ride) and 5 (ride saved) open a dialog; other codes, such as the 4
        // posted by onClick, do nothing here.
        switch (cycleStatusChanges.getCycleStatus()) {
            case 2://骑行记录无效
                new MaterialDialog.Builder(this)
                        .title("这次的骑行无效！")
                        .positiveText("确定")
                        .onPositive(new StopRideConfirmListener(this))
                        .show();
                break;
            case 5://骑行记录保存
                new MaterialDialog.Builder(this)
                        .content("骑行纪录保存成功！")
                        .positiveText("结束")
                        .onPositive(new ExitRideConfirmListener(this))
                        .negativeText("分享一下")
                        .onNegative(new SaveRideConfirmListener(this))
                        .show();
                break;
        }
    }

    //计算骑行数据并显示
    @Subscribe
    public void handlerDriveData(DriveData driveData) {
        // Zero values are skipped, so each field keeps showing its last non-zero value.
        if (0 != driveData.getCalorie()) {
            double cal = UserUtils.roundToScale(driveData.getCalorie(),2);
            tv_drive_kluli.setText(cal + "");
        }
        if (0 != driveData.getDistance()) {
            // Distance is converted from metres to kilometres and rounded to two places, e.g. 2345
            // m gives 2.345 before rounding.
            double km = UserUtils.roundToScale(driveData.getDistance() / 1000.0,2);
            drive_distance.setText(km + "");
            // Speaks only when km is strictly above the interval and an exact multiple of it; with
            // an interval of 5, 10.0 is announced, but 5.0 and 10.01 are not.
            if (gpsSetting.isOpenKmBd() && km > gpsSetting.getKmBdRate() && km % gpsSetting.getKmBdRate() == 0) {
                SpeechManager.getInstance(this).speak(getString(R.string.v_drive_words) + km + "公里运动轨迹,我运动 我健康 我快乐 我阳光");
            }
        }
        if (0 != driveData.getAvgVel()) {
            // Average speed times 3.6 converts m/s to km/h, e.g. 5 m/s gives 18.0; anything from
            // 100 up is shown as 99.
            double pjsd = UserUtils.roundToScale(driveData.getAvgVel() * 3.6,2);
            if (pjsd < 100) {
                tv_drive_pj.setText(pjsd + "");
            } else {
                tv_drive_pj.setText("99");
            }
        }
    }

    @Override
    public void setZoom(double zoomLvl) {
        Message msg = new Message();
        double currSpeed = 5 * zoomLvl;
        Bundle b = new Bundle();
        b.putDouble("currValue", currSpeed);
        msg.setData(b);
        paintView.handleValueMessage(msg);
    }

    @Override
    public void showMessage(String message) {
        // The null check lets the text update arrive after unbind has cleared the field.
        if (tv_drive_time != null) {
            tv_drive_time.setText(message);
        }
    }

    @Override
    public void showTip(String message) {
        tv_drive_dq.setText(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_drive_back://退出骑行界面
                EventBus.getDefault().post(new CycleStatusChanges(4));
                break;
            case R.id.img_drive_pause://暂停或开始
                // Clicks before the service connects are ignored.
                if (cycleService == null) {
                    break;
                }
                // Any state other than PAUSE pauses the ride. The icon and the label then show the
                // next action, "继续" (continue), and the else branch switches them back.
                if (LifecycleState.PAUSE != cycleService.getState()) {
                    img_drive_pause.setImageDrawable(getResources().getDrawable(R.mipmap.drive_pause));
                    tv_cycle_flag.setText("继续");
                    cycleService.pauseRide();
                    LogUtil.logInfo("停止定位");
                } else {
                    cycleService.resumeRide();
                    img_drive_pause.setImageDrawable(getResources().getDrawable(R.mipmap.drive_continue));
                    tv_cycle_flag.setText("暂停");
                    LogUtil.logInfo("继续定位");
                }
                break;
            case R.id.img_drive_end://结束骑行
                if (cycleService == null) {
                    break;
                }
                cycleService.stopRide();
                break;
            case R.id.im_hide_drive_bottom:
                // Toggles the panels: while the map panel is showing, setEnabled(true) hides it
                // and shows the meter panel.
                if (ll_map.isShown()) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void removePolyline(Polyline polyline) {

    }

    /**
     * clear shows the saving dialog and recycle dismisses it, so the two calls are used as a pair.
     */
    @Override
    public void clear() {
        savingDialog.show();
    }

    @Override
    public void recycle() {
        savingDialog.dismiss();
    }

    /**
     * Moves no camera; it only widens the four extreme points. For example, (30,120) then (31,119)
     * gives north and west (31,119), and south and east (30,120).
     */
    @Override
    public void moveCenter(LatLng center) {
        if (northPoint == null) {
            northPoint = center;
        } else if (center.latitude > northPoint.latitude) {
            northPoint = center;
        }
        if (southPoint == null) {
            southPoint = center;
        } else if (center.latitude < southPoint.latitude) {
            southPoint = center;
        }
        if (westPoint == null) {
            westPoint = center;
        } else if (center.longitude < westPoint.longitude) {
            westPoint = center;
        }
        if (eastPoint == null) {
            eastPoint = center;
        } else if (center.longitude > eastPoint.longitude) {
            eastPoint = center;
        }
    }

    /*
    显示骑行结果对话框
    */
    public void showResultDialog(AmapLbs lbs) {
        // The ride time is truncated to whole units before formatting, and the minimum speed is
        // shown in the speed slot.
        driveResultDialog = new EndDriveDialog(this, new ShareRideListener(this, lbs), lbs.getKm() + "", TimeUtil.formatDuration((int) lbs.getCyclingTime()), lbs.getMinSpeed() + "", lbs.getCal() + "");
        driveResultDialog.setOnDismissListener(new RideDismissListener(this));
        driveResultDialog.show();
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        if (null != bitmap) {
            // The screenshot is merged with itself, written to a fixed file on external storage
            // and then handed to the service; a null bitmap only produces a toast.
            Bitmap bm = BitmapUtil.mergeBitmaps(bitmap, bitmap);
            BitmapUtil.saveBitmap(bm, Environment.getExternalStorageDirectory() + "/moguScreenShot.jpg");
            cycleService.saveScreenshot(bm);
        } else {
            ToastUtil.showToast(getString(R.string.screenshot_error));
        }
    }

    /**
     * 调整地图和轨迹适应手机屏幕
     */
    public void fitMapBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // All four points are set by the same first moveCenter call, so before any point exists
        // the camera is left unchanged.
        if (null == northPoint || null == southPoint || null == westPoint || null == eastPoint) {
            return;
        }
        builder.include(northPoint).include(southPoint).include(westPoint).include(eastPoint);
        // Fits all four extreme points on screen with 100 px of padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * 添加骑行轨迹
     */
    @Override
    public Polyline addPolyline(PolylineOptions polyline) {
        // Each call replaces the kept reference, so onDestroy removes only the latest line.
        trackPolyline = aMap.addPolyline(polyline);
        return trackPolyline;
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback cancelableCallback) {
        // Requests 0, 3, 6 and so on animate over 1000 ms. The others are dropped, and their
        // callback is never passed to the map.
        if (cameraUpdateCount % 3 == 0 || cameraUpdateCount == 0) {
            aMap.animateCamera(cameraUpdate, 1000, cancelableCallback);
        }
        cameraUpdateCount += 1;
    }

    /**
     * 结束骑行后调用获得骑行轨迹bitmap
     */
    @Override
    public Bitmap getBitmap() {
        // The bounds are fitted first so the track fills the map before capture. The SDK
        // screenshot is delivered later to onMapScreenShot, while the returned bitmap is an
        // immediate capture of the MapView.
        fitMapBounds();
        aMap.getMapScreenShot(this);
        return BitmapUtil.captureView(mapView);
    }


    @Override
    public void setEnabled(boolean enabled) {
        // INVISIBLE keeps the hidden panel's layout space, so switching does not shift the other
        // views; the label names the panel the next click returns to.
        if (enabled) {
            im_hide_drive_bottom.setImageDrawable(getResources().getDrawable(R.mipmap.drive_upward));
            ll_map.setVisibility(View.INVISIBLE);
            layout_drive_meter.setAnimation(AnimationUtil.createAnimation());
            layout_drive_meter.setVisibility(View.VISIBLE);
            tv_cycle_change.setText("数据");
        } else {
            im_hide_drive_bottom.setImageDrawable(getResources().getDrawable(R.mipmap.drive_downward));
            layout_drive_meter.setVisibility(View.INVISIBLE);
            ll_map.setAnimation(AnimationUtil.createAnimation());
            ll_map.setVisibility(View.VISIBLE);
            tv_cycle_change.setText("地图");
        }
    }

    //设置信号
    @Override
    public void setMapType(int signalRssi) {
        Drawable drawable;
        // For whole numbers, 3 or below picks the weakest icon, 4 to 6 the middle one, and 7 or
        // more the strongest.
        if (signalRssi <= 3) {
            drawable = (MoGuApplication.getInstance()).getResources().getDrawable(R.mipmap.xinhao1);
        } else if (signalRssi > 3 && signalRssi <= 6) {
            drawable = (MoGuApplication.getInstance()).getResources().getDrawable(R.mipmap.xinhao2);
        } else {
            drawable = (MoGuApplication.getInstance()).getResources().getDrawable(R.mipmap.xinhao3);
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_gps_drive.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setDelay(long millis) {
        // Each call posts a new update task on the main-thread handler, so repeated calls queue
        // repeated updates.
        handler.postDelayed(new PaintViewUpdateTask(this), millis);
    }

    @Override
    public Marker addMarker(LatLng point, String title, int opentType) {
        // opentType is decoded as a drawable resource id for the icon, and the 0.5 anchor centres
        // the icon on the point.
        MarkerOptions markerOption = new MarkerOptions()
                .position(point)
                .title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), opentType)))
                .anchor(0.5f, 0.5f);
        Marker marker = aMap.addMarker(markerOption);
        return marker;
    }

    //service生命周期管理
    class CycleServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast expects the LocalBinder of a service running in this process.
            CycleService.LocalBinder binder = (CycleService.LocalBinder) iBinder;
            cycleService = binder.getService();
            // START registers, begins recording, speaks the start prompt and records the
            // application's current location as the start. PAUSE only registers. BGROUND registers
            // and resumes. Any other state leaves the activity unregistered.
            if (cycleService.getState() == LifecycleState.START) {//开始状态
                cycleService.registerListener(CycleingActivity.this);
                cycleService.startRecording();
                SpeechManager.getInstance(CycleingActivity.this).speak(getString(R.string.v_start_drive));
                cycleService.setStartLocation(MoGuApplication.getInstance().getLocation());
            } else if (cycleService.getState() == LifecycleState.PAUSE) {//暂停状态
                cycleService.registerListener(CycleingActivity.this);
            } else if (cycleService.getState() == LifecycleState.BGROUND) {//后台运行
                cycleService.registerListener(CycleingActivity.this);
                cycleService.resumeRide();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

}
