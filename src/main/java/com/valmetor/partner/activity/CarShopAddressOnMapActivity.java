/*
 * Shows a map point passed as the "lat" and "lon" extras and names the place near it. onCreate
 * passes the saved state to the MapView, and initMap creates the map, two markers and the geocode
 * search. A reverse geocode query for the point is then sent asynchronously. onRegeocodeSearched
 * centers the camera on the point, moves the nearby marker there and shows the address in a toast.
 * onGeocodeSearched does the same for forward results with the address marker. Each lifecycle
 * callback is passed on to the MapView.
 */
package com.valmetor.partner.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import app.map2.CoordinateUtils;
import com.valmetor.partner.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.valmetor.partner.R;

/**
 * 战队地址地图定位
 */
public class CarShopAddressOnMapActivity extends BaseActivity implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Latest text produced by either geocode callback, shown in a toast.
     */
    private String address; // 结果参数

    private GeocodeSearch geocodeSearch;
    private AMap map;
    private MapView mapView;
    private Marker addressMarker;
    private Marker nearbyMarker;
    /**
     * Point from the intent. onRegeocodeSearched uses it to place the camera and marker, rather
     * than using a coordinate from the result.
     */
    private LatLonPoint location;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_shop_map);
        mapView = findViewById(R.id.map);
        // The MapView must receive onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        // Missing extras default to 0, which queries the point at latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lon", 0);
        location = new LatLonPoint(latitude, longitude);
        searchAddress(location);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check stops a second call from adding duplicate markers. The search object and
        // dialog below are created again on every call.
        if (map == null) {
            map = mapView.getMap();
            addressMarker = map.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(240.0f)));
            nearbyMarker = map.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        progressDialog = new ProgressDialog(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A MapView does not follow the activity lifecycle by itself, so each callback here and
        // below is forwarded to it.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 响应逆地理编码
     */
    public void searchAddress(LatLonPoint latlon) {

        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(latlon, 200,
                GeocodeSearch.AMAP);
        // 异步查询
        geocodeSearch.getFromLocationAsyn(query);
   }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // rCode 0 is treated as success, and 27 and 32 show the network and key error messages.
        // Any other code is appended to the generic error text, so 33 shows the error_other string
        // followed by 33.
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first candidate in the list is used.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        CoordinateUtils.toLatLng(address.getLatLonPoint()), 15));// 设置中心点
                addressMarker.setPosition(CoordinateUtils.toLatLng(address.getLatLonPoint()));
                this.address = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                ToastUtil.show(this, this.address);
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, getString(R.string.error_other) + rCode);
        }
    }

    /**
     * 逆地理编码查询回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Handles rCode exactly as the forward search callback does.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The formatted address gets the suffix 附近 ("nearby"), because it describes the
                // area around the point.
                address = result.getRegeocodeAddress().getFormatAddress()
                        + "附近";
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        CoordinateUtils.toLatLng(location), 15));// 设置中心点
                nearbyMarker.setPosition(CoordinateUtils.toLatLng(location));
                ToastUtil.show(this, address);
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, getString(R.string.error_other) + rCode);
        }
    }
}
