/*
 * Lets the user pick a spot on an AMap map and returns it to the caller. initMap sets up the
 * location layer and binds the map listeners. Enabling that layer leads the map to call activate,
 * which starts an AMapLocationClient whose fixes come back through onLocationChanged. A map tap
 * drops a single marker, and tapping its info window stores the point and starts an address
 * lookup. The confirm button sends "address", "lat" and "long" back with result code 2, and
 * onResume, onPause and onDestroy keep the location client in step with the activity.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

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
import com.amap.api.maps.AMap.OnMarkerClickListener;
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
import com.amap.api.services.route.WalkRouteResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.MoguData;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.ToastUtil;

/**
 * 地图地址标记
 *
 */
public class MarkedOnMapActivity extends BaseActivity implements OnClickListener, DataCallback, AMapLocationListener, InfoWindowAdapter, OnInfoWindowClickListener, OnMapClickListener, OnMapScreenShotListener, OnMarkerClickListener, LocationSource, OnRouteSearchListener {

    private AMap aMap;
    private MapView mapView;
    /**
     * Stays null until an info window is tapped. The confirm button treats null as nothing chosen
     * and simply closes the screen.
     */
    private LatLonPoint selectedPoint = null;
    private boolean pointSelected = false;
    private boolean searchPending = false;
    private RouteSearch routeSearch;

    @ViewInject(R.id.confirm_button)
    Button confirmButton;

    @ViewInject(R.id.address_text)
    TextView addressView;
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_location);
        ViewUtils.inject(this);
        // Set before the MapView is created so the map SDK keeps its stored map data in this
        // directory.
        MapsInitializer.sdcardDir = StorageUtil.getSdcardDir(this);
        mapView = findViewById(R.id.map);
        // MapView must receive each lifecycle call from the activity. onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
    }

    /**
     * Called only from initMap. It clears both flags and hooks up the map listeners, and
     * bindMapListeners is the only place those listeners are set.
     */
    private void showTip() {
        ToastUtil.showToast(this, getResources().getString(R.string.marked_on_map));
        pointSelected = true;
        searchPending = false;
        bindMapListeners();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.aamap_location_arrow));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // Registering this activity as the location source and then enabling the layer below is
        // what leads the map to call activate and begin locating.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(1);// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种

        // Runs after aMap has been obtained, because bindMapListeners calls methods on it.
        showTip();

        confirmButton.setOnClickListener(this);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("完成");
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The client is null until the map has called activate. After a pause, this restarts the
        // updates that deactivate stopped.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the screen is in the background but keeps the client, so
        // onResume can restart it.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the client, then nulls it so that onResume and deactivate skip it
        // afterwards.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
    }

    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private AMapLocation lastLocation;

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only successful fixes, with error code 0, reach the map's listener and replace
        // lastLocation. Null or failed results are dropped. Each successful fix also resets the
        // camera zoom to level 15.
        if (locationListener != null && aLocation != null && aLocation.getErrorCode() == 0) {
            locationListener.onLocationChanged(aLocation);// 显示系统小蓝点
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            lastLocation = aLocation;
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map's listener is kept so onLocationChanged can pass fixes to the location layer.
        // The client is built once, in high accuracy mode, and is reused on later activations.
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    private void bindMapListeners() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public <T> void onDataLoaded(MoguData<T> res) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.confirm_button:
                Intent data = new Intent();
                if (selectedPoint != null) {
                    // A latitude or longitude of exactly 0 counts as a failed lookup, and so does
                    // a null address. In that case the toast is shown and the screen stays open.
                    if (selectedPoint.getLatitude() != 0 && selectedPoint.getLongitude() != 0 && address != null) {
                        data.putExtra("address", address);
                        data.putExtra("lat", selectedPoint.getLatitude());
                        data.putExtra("long", selectedPoint.getLongitude());
                        // Result code 2 is what ModifyCarShopActivity checks, together with its
                        // request code 4.
                        setResult(2, data);
                        finish();
                    } else {
                        ToastUtil.showToast(this, "获取具体位置失败");
                    }
                } else {
                    // No point was picked, so the screen closes without setting a result.
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Both flags are cleared on every info window tap, even one for another marker.
        pointSelected = false;
        searchPending = false;
        // Only the marker placed by onMapClick is acted on. Its position is copied into
        // selectedPoint before it is hidden and removed, and the address lookup then runs on that
        // copied point.
        if (marker.equals(this.marker)) {
            selectedPoint = new LatLonPoint(this.marker.getPosition().latitude, this.marker.getPosition().longitude);
            this.marker.hideInfoWindow();
            this.marker.remove();
            new DevicePresenterImpl().resolveAddress(selectedPoint, new AddressResultCallback(this));
        }

    }

    @Override
    public void onMapClick(LatLng point) {
        // Removing the previous marker first keeps at most one marker on the map.
        if (marker != null) {
            marker.remove();
        }
        // Anchor (0.5, 1) puts the bottom centre of the icon on the tapped point. The info window
        // is shown right away so the user can tap it to choose this spot.
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)).position(point).title("点击选择"));
        marker.showInfoWindow();

    }

    private Marker marker;

    @Override
    public void onMapScreenShot(Bitmap arg0) {
    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult arg0, int arg1) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult arg0, int arg1) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {
    }
}
