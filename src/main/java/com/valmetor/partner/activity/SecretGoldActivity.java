/*
 * Shows an AMap map with a custom my-location marker that follows the device position, and can
 * draw a walking route on it. The activity is the map's LocationSource: the map calls activate,
 * which creates and starts an AMapLocationClient, and deactivate, which stops and releases it.
 * Each fix passes through onLocationChanged to the map's listener. The activity forwards its
 * lifecycle methods to the MapView. Walking route results arrive in onWalkRouteSearched, which
 * replaces all map overlays with the first path or shows an error toast.
 */
package com.valmetor.partner.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;

import app.map2.WalkRouteOverlay;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.ToastUtil;

/**
 * 地图定位页
 */
public class SecretGoldActivity extends BaseActivity implements
		OnClickListener, AMapLocationListener, OnMapLoadedListener,
		LocationSource, OnRouteSearchListener{
	private MapView mapView;
	private AMap aMap;
	private LocationSource.OnLocationChangedListener locationListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * Last good fix; it stays null until the first one, which onLocationChanged uses to zoom only
	 * once.
	 */
	private AMapLocation lastLocation;
	private RouteSearch routeSearch;
	private WalkRouteResult walkResult;
	private int routeMode = 3;
	@ViewInject(R.id.iv_top) ImageView topImage;
	@ViewInject(R.id.iv_middle) ImageView middleImage;
	@ViewInject(R.id.iv_bottom) ImageView bottomImage;
	private int routeType = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_secret_gold);
		ViewUtils.inject(this);
		
		setTitleResId(R.string.title_gold_secret);
		// Set before the map view is created below, so the map SDK already has the storage
		// directory from StorageUtil.
		MapsInitializer.sdcardDir = StorageUtil.getSdcardDir(this);

		mapView = findViewById(R.id.mapView_secretgold);
		// The MapView receives onCreate with the saved state before initMap calls getMap on it.
		mapView.onCreate(savedInstanceState);
		initMap();
		setListeners();
	}
	
	private void setListeners()
	{
		topImage.setOnClickListener(this);
		middleImage.setOnClickListener(this);
		bottomImage.setOnClickListener(this);
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// Keeps an existing map instance if initMap runs again.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.secret_location1));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		// Registering this activity as the location source lets the map call activate once the
		// location layer is enabled below.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

		aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器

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
		// Location updates stop whenever the activity leaves the foreground; deactivate also
		// clears the listener, so any fix arriving afterward is dropped.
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
	public void onLocationChanged(AMapLocation location) {

		// A fix is forwarded only when the map has an active listener, the fix is non-null and its
		// error code is 0; failed fixes are dropped without notice.
		if (locationListener != null && location != null && location.getErrorCode() == 0) {
			locationListener.onLocationChanged(location);// 显示系统小蓝点
			// Zooms to level 15 only on the first good fix, so later fixes leave the user's zoom
			// alone.
			if (lastLocation == null) {
				aMap.moveCamera(CameraUpdateFactory.zoomTo(15f)); // 设置缩放级别
			}
			lastLocation = location;
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// A client is built only when none exists; deactivate sets the field back to null, so the
		// next activate builds a fresh one.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			locationClient.setLocationListener(this);
			locationOption
					.setLocationMode(AMapLocationMode.Hight_Accuracy);
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			// The client is released right after stopping, and the field is cleared below so it is
			// never reused.
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		dismissProgressDialog();
		// A code of 0 means success, and only the first returned path is drawn. Two further codes
		// get their own messages, and any other code is appended to a generic error text; for
		// example, code 99 shows the error_other text followed by 99.
		if (rCode == 0) {

			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				      walkResult = result;
				      WalkPath walkPath = walkResult.getPaths().get(0);
				      // Clearing the whole map removes every earlier overlay, including a previous
				      // route, before the new one is added.
				      aMap.clear();// 清理地图上的所有覆盖物
				      WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
				    		  SecretGoldActivity.this, aMap, walkPath,
				    		  walkResult.getStartPos(),
				    		  			walkResult.getTargetPos());
				      walkRouteOverlay.clear();
				      walkRouteOverlay.addToMap();
				      // Moves the camera so the whole route is visible.
				      walkRouteOverlay.zoomToFit();
			} else {
					ToastUtil.show(SecretGoldActivity.this, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtil.show(SecretGoldActivity.this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtil.show(SecretGoldActivity.this, R.string.error_key);
		} else {

				ToastUtil.show(SecretGoldActivity.this, getString(R.string.error_other)
										+ rCode);
		}
	}

	@Override
	public void onMapLoaded() {


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
