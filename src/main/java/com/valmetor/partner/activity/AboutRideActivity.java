/*
 * Map screen that shows the user's position on an AMap MapView, with a create button shown in the
 * title bar. The activity is the map's LocationSource. When the map enables its location layer it
 * calls activate, which starts an AMap location client. Each successful fix is handed to the map's
 * listener and zooms the camera to level 15. deactivate, also called from onDestroy, stops and
 * destroys the client. The activity forwards its own lifecycle callbacks to the MapView, which
 * needs them to create, pause, resume, save and free the map.
 */
package com.valmetor.partner.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;

public class AboutRideActivity extends BaseActivity implements View.OnClickListener,
		AMapLocationListener, AMap.OnMapClickListener,
		AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener,LocationSource {

	@ViewInject(R.id.confirm_btn)
	private Button createButton;
	

	private MapView mapView;
	
	private AMap aMap;// 地图控制器对象
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * The map supplies this listener in activate. Until then it is null, and fixes are ignored.
	 */
	private LocationSource.OnLocationChangedListener locationChangedListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_ride);
		// Injection fills the @ViewInject fields, so createButton is non-null before
		// initCreateButton uses it.
		ViewUtils.inject(this);
		initMap(savedInstanceState);
		initCreateButton();
	}

	private void initCreateButton(){
		createButton.setVisibility(View.VISIBLE);
		createButton.setText("创建");
		createButton.setOnClickListener(this);
	}
	

	
	
	private void initMap(Bundle savedInstanceState) {
		mapView = findViewById(R.id.map);
		// 必须要写，onCreate方法内，super.onCreate(savedInstanceState)之后
		mapView.onCreate(savedInstanceState); 
		if (aMap == null) {
			aMap = mapView.getMap(); // 获取 AMap 对象
		}
		// The location source is registered before setMyLocationEnabled(true), so enabling the
		// layer can reach activate on this activity.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setOnMapClickListener(this);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		aMap.getUiSettings().setZoomControlsEnabled(true);
		aMap.getUiSettings().setCompassEnabled(true);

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
		// Calls deactivate directly so the location client is stopped and released even if the map
		// never called it; deactivate does nothing when the client is already null.
		deactivate();
	}

	@Override
	public void onMapClick(LatLng point) {
		
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		locationChangedListener = onLocationChangedListener;
		// The client is created only once. A later activate call only replaces the listener while
		// the existing client keeps running.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}		
	}

	@Override
	public void deactivate() {
		if (locationClient != null) {
			locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
			locationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
		}
		// Resetting to null lets the next activate build a new client.
		locationClient = null;	
	}	
	
	
	@Override
	public void onMyLocationChange(Location location) {
		CameraUpdateFactory cameraFactory =new CameraUpdateFactory();
		// Both null checks guard the forward. zoomTo only changes the zoom level to 15 and leaves
		// centring to the location layer.
		if(locationChangedListener != null && location != null){			
			locationChangedListener.onLocationChanged(location);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		}
		
	}
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 means a usable fix; any failed fix leaves the map and the listener
		// untouched.
		if(locationChangedListener != null && amapLocation != null && amapLocation.getErrorCode() == 0){		
			locationChangedListener.onLocationChanged(amapLocation);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		}		
	}

	

}
