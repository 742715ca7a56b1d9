/*
 * Lets the user pick a start and end point on an AMap map, searches a walking route between them,
 * and saves it as a road book with a map screenshot. selectStart and selectEnd set one mode flag
 * and register the map listeners; a tap drops a marker, and tapping its info window fixes
 * startPoint or endPoint and resolves the address through DevicePresenterImpl. Saving checks both
 * text fields, then searchWalkRoute runs an asynchronous walk query whose first path is drawn and
 * offered in a MoguDialog backed by CreateRoadBookListener. When a response carries a CycleLine,
 * its id is kept and a screenshot is requested, which onMapScreenShot encodes and uploads through
 * lineApi. Location updates run between activate and deactivate.
 */
package com.valmetor.partner.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapScreenShotListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.CycleLine;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.widget.MoguDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.roadbook.LineApi;
import app.roadbook.ResponseCallback;
import com.valmetor.partner.util.Base64Utils;
import app.map2.WalkRouteOverlay;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.ToastUtil;

/**
 * 路书生成界面
 */
public class RoadBookActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, AMapLocationListener, InfoWindowAdapter, OnInfoWindowClickListener, OnMapClickListener, OnMapScreenShotListener, AMap.OnMarkerClickListener, LocationSource, OnRouteSearchListener {
    private AMap aMap;
    private MapView mapView;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private OnLocationChangedListener locationListener;
    private RouteSearch routeSearch;
    private AMapLocation lastLocation;
    private WalkRouteResult walkResult;
    /**
     * searchWalkRoute only issues a query when this is 3; no code in this class changes it.
     */
    private int searchMode = 3;// 搜索的结果所在模式
    /**
     * Passed unchanged as the mode of every WalkRouteQuery.
     */
    private int walkStrategy = 0;// 步行路线搜索模式
    /**
     * startPoint and endPoint are set only in onInfoWindowClick; searching requires both to be
     * non-null.
     */
    LatLonPoint startPoint = null;// 起点
    private LatLonPoint endPoint = null;// 终点
    private Marker startMarker;// 起点覆盖物
    private Marker endMarker;// 终点覆盖物

    /**
     * selectStart and selectEnd each set one flag and clear the other, and onInfoWindowClick
     * clears both, so at most one is true.
     */
    private boolean selectingStart = false;// 是否正在选择起点
    private boolean selectingEnd = false;// 是否正在选择终点

    int lineMode;

    LineApi lineApi;
    /**
     * Set from the CycleLine in onResponse and sent with the screenshot in onMapScreenShot.
     */
    private int cycleLineId;// 路书 ID

    @ViewInject(R.id.startpoint)
    EditText startEdit;

    @ViewInject(R.id.endpoint)
    EditText endEdit;

    @ViewInject(R.id.btn_save)
    View saveButton;

    @ViewInject(R.id.select_start_btn)
    ImageButton selectStartButton;

    @ViewInject(R.id.select_end_btn)
    ImageButton selectEndButton;

    String startText;
    String endText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_book);
        ViewUtils.inject(this);
        setTitleResId(R.string.activity_road_book_title);
        // The storage directory is assigned before the MapView is created below.
        MapsInitializer.sdcardDir = StorageUtil.getSdcardDir(this);
        mapView = findViewById(R.id.roadbookmap);// 获取地图控件引用
        mapView.onCreate(savedInstanceState);// 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        initMap();
        bindListeners();// 绑定监听器
    }

    private void bindListeners() {
        selectStartButton.setOnClickListener(this);
        selectEndButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //初始化地图控制器对象
        if (aMap == null)
            aMap = mapView.getMap();
        // Every route result reaches onWalkRouteSearched through this listener.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)); // 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK); // 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180)); // 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f); // 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // Registering this class as the LocationSource before the location layer is enabled lets
        // the map call activate with its own listener.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮不显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // onPause destroys the client, so it is rebuilt here, but only once the map has already
        // supplied a listener; the first start comes from the map itself.
        if (locationListener != null) {
            activate(locationListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // The location client is stopped and released on every pause, so no updates arrive in the
        // background.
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
        mapView.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a non-zero error code, and any fix before a listener exists, are dropped.
        if (locationListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            // lastLocation stays null until the first good fix, so the camera zooms to level 15
            // only once, and later fixes leave the user's zoom alone.
            if (lastLocation == null) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));// 显示地图
            }
            lastLocation = aMapLocation;
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // The client is built and started when none exists. A repeated activate while it runs
        // only replaces locationListener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);//初始化定位
            clientOption = new AMapLocationClientOption();//初始化定位参数
            locationClient.setLocationListener(this);//设置定位回调监听
            clientOption.setLocationMode(AMapLocationMode.Hight_Accuracy);//设置为高精度定位模式
            locationClient.setLocationOption(clientOption);//设置定位参数
            locationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // The null check makes repeated calls harmless, and clearing the field lets the next
        // activate build a new client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 选择起点
     */
    private void selectStart() {
        ToastUtil.show(this, getResources().getString(R.string.road_book_message));
        selectingStart = true;
        selectingEnd = false;
        // Listeners are set again on each selection; each setter replaces the earlier
        // registration.
        setMapListeners();
    }

    /**
     * 选择终点
     */
    private void selectEnd() {
        ToastUtil.show(this, getResources().getString(R.string.road_book_message2));
        selectingEnd = true;
        selectingStart = false;
        setMapListeners();
    }

    /**
     * 设置地图相关监听器
     */
    private void setMapListeners() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    public void onSaveClick() {
        startText = startEdit.getText().toString().trim();
        endText = endEdit.getText().toString().trim();
        // Checks run in order: empty start, empty end, then identical text, so typing the same
        // place in both fields stops at the third toast.
        if (startText == null || startText.length() == 0) {
            ToastUtil.show(this, getResources().getString(R.string.road_book_select_start_point));
        } else if (endText == null || endText.length() == 0) {
            ToastUtil.show(this, getResources().getString(R.string.road_book_select_end_point));
        } else if (startText.equals(endText)) {
            ToastUtil.show(this, getResources().getString(R.string.toast_road_book_same_point));
        } else {
            searchFromStart();
        }
    }

    /**
     * 从起点开始搜索
     */
    public void searchFromStart() {
        // Typed text alone is not enough; without a point picked on the map, nothing happens and
        // no message is shown.
        startText = startEdit.getText().toString().trim();
        if (startPoint != null && !TextUtils.isEmpty(startText)) {
            searchToEnd();
        }
    }

    /**
     * 搜索到终点
     */
    public void searchToEnd() {
        endText = endEdit.getText().toString().trim();
        if (endPoint != null && !TextUtils.isEmpty(endText)) {
            searchWalkRoute(startPoint, endPoint);
        }
    }

    /**
     * 开始搜索步行路线
     */
    public void searchWalkRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        // The dialog is shown before the query and dismissed in onWalkRouteSearched.
        showProgressDialog(R.string.progress_dialog_message);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (searchMode == 3) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, walkStrategy);
            // The query runs asynchronously; its result arrives in onWalkRouteSearched.
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    /**
     * Only walking queries are issued, so the bus and drive callbacks have nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        dismissProgressDialog();
        // Code 0 with at least one path draws the route; an empty result, codes 27 and 32, and all
        // other codes each show their own toast.
        if (rCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                walkResult = result;
                final WalkPath walkPath = walkResult.getPaths().get(0);
                // Clearing removes every overlay, including the chosen start and end markers,
                // before the first path is drawn and the camera fits it.
                aMap.clear();// 清理地图上的所有覆盖物
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath, walkResult.getStartPos(), walkResult.getTargetPos());
                walkRouteOverlay.clear();
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToFit();
                // The dialog carries the drawn path to CreateRoadBookListener; touching outside
                // cannot close it, so the user must pick a button.
                MoguDialog dialog = new MoguDialog(this, "创建路书", "", "放弃路书", "创建路书", new CreateRoadBookListener(this, walkPath));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                ToastUtil.showRes(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.showRes(this, R.string.route_error_network);
        } else if (rCode == 32) {
            ToastUtil.showRes(this, R.string.route_error_key);
        } else {
            ToastUtil.show(this, getString(R.string.route_error_other));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_start_btn:
                selectStart();
                break;
            case R.id.select_end_btn:
                selectEnd();
                break;
            case R.id.btn_save:
                onSaveClick();
                break;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping any info window ends the selection mode, so further map taps add no markers.
        selectingStart = false;
        selectingEnd = false;
        // 点击起点或终点
        if (marker.equals(startMarker)) {
            // The position is copied from the marker, the marker is removed, and the address is
            // resolved asynchronously into StartAddressListener.
            startPoint = new LatLonPoint(startMarker.getPosition().latitude, startMarker.getPosition().longitude);
            startMarker.hideInfoWindow();
            startMarker.remove();
            new DevicePresenterImpl().resolveAddress(startPoint, new StartAddressListener(this));
        } else if (marker.equals(endMarker)) {
            endPoint = new LatLonPoint(endMarker.getPosition().latitude, endMarker.getPosition().longitude);
            endMarker.hideInfoWindow();
            endMarker.remove();
            new DevicePresenterImpl().resolveAddress(endPoint, new EndAddressListener(this));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the marker's info window; returning false does not mark the click as consumed.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Each tap in a selection mode adds a new marker and overwrites the field, so only the
        // latest marker is matched in onInfoWindowClick; taps outside a mode add nothing.
        if (selectingStart) {
            // Anchor (0.5, 1) sets the icon's bottom centre on the tapped point.
            startMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1f).icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker)).position(latLng).title("点击选择为起点"));
            startMarker.showInfoWindow();
        } else if (selectingEnd) {
            endMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1f).icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker)).position(latLng).title("点击选择为目的地"));
            endMarker.showInfoWindow();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null from both adapter methods leaves the map to draw its default window,
        // which shows the marker title.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // A null screenshot is ignored; otherwise it is encoded as Base64, then URL-encoded as
        // UTF-8.
        if (bitmap != null) {
            try {
                CycleLine cycleLine = new CycleLine();
                cycleLine.setImg(URLEncoder.encode(Base64Utils.toBase64(bitmap), "utf-8"));// 转成base64格式
                // The id from onResponse ties the image to the line it belongs to.
                cycleLine.setId(cycleLineId);
                lineApi.updateLineImage(cycleLine, new ScreenShotUploadListener(this));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onResponse(MoguData<T> tMoguData) {
        // The id is updated and the screenshot requested only when data is present, and
        // onMapScreenShot uploads it under that cycleLineId.
        dismissProgressDialog();
        if (tMoguData.getData() != null) {
            // The cast assumes every non-null payload here is a CycleLine.
            cycleLineId = ((CycleLine) (tMoguData.getData())).getId();
            // 生成图片并上传
            aMap.getMapScreenShot(this);
        } else {
            ToastUtil.show(this, tMoguData.getMessage());
        }
    }

}
