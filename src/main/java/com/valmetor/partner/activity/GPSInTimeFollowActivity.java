/*
 * Follows a tracked position on an AMap map, with a marker at the latest location and a walking
 * route drawn through each valid coordinate the device results deliver. onCreate binds the views,
 * sets up the map, registers click and EventBus listeners, creates the presenter, posts
 * locationTask after 1.5 seconds and binds MoguService. deliverResult appends each coordinate to
 * points and redraws the map, while updateLocation keeps currentLatLng for the marker. onDestroy
 * undoes the setup: MapView lifecycle, pending task, service binding, EventBus registration and
 * the MainViewpagerActivity.sActive flag.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;

import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.callback.ProtectCallback;
import app.map2.OfflineMapStorage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GPSInTimeFollowActivity extends BaseToolbarActivity implements
		View.OnClickListener, ProtectCallback, AMap.OnMapLoadedListener,
		LocationSource {

	private MapView mapView;
	private AMap aMap;
	/**
	 * Stays null until updateLocation first gets a location; that null is what triggers the
	 * one-time camera move.
	 */
	private AMapLocation currentLocation;
	@BindView(R.id.iv_distanse)
	ImageView iv_distanse;

	@BindView(R.id.btn_cancel_gps_follow)
	Button btn_cancel_gps_follow;

	@BindView(R.id.iv_mylocation)
	ImageView iv_mylocation;

	@BindView(R.id.btn_zoom_in)
	Button btn_zoom_in;
	@BindView(R.id.btn_zoom_out)
	Button btn_zoom_out;

	DeviceController presenter;
	MoguService service;
	private ServiceConnection connection;
	/**
	 * Last position passed to updateLocation; deliverResult draws the marker here, and while it is
	 * null showMarker only removes the old marker.
	 */
	LatLng currentLatLng;
	/**
	 * Route vertices in arrival order; nothing in this class removes them, so each redraw covers
	 * the whole path so far.
	 */
	List<LatLonPoint> points;
	private Marker marker;
	/**
	 * Status code of the latest result, or -1 before any result.
	 */
	private int statusCode = -1;
	private int zoomLevel = 0;



	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_follow);
		// Views must be bound before initListeners attaches listeners to the zoom and location
		// buttons.
		ButterKnife.bind(this);
		setupToolbar(getString(R.string.act_intime_follow));
		initMap(savedInstanceState);// 初始化地图
		initListeners();
		// Creates the presenter that deliverResult later uses to draw the route.
		startPolling();
		connection = new GpsFollowServiceConnection(this);
		bindService(new Intent(this, MoguService.class), connection, BIND_AUTO_CREATE);
		MapsInitializer.sdcardDir = OfflineMapStorage
				.getOfflineMapDir(GPSInTimeFollowActivity.this);
	}


	private void initListeners()
	{
		// Set to false while this screen exists and back to true in onDestroy.
		MainViewpagerActivity.sActive = false;
		btn_zoom_in.setOnClickListener(this);
		btn_zoom_out.setOnClickListener(this);
		EventBus.getDefault().register(this);
		iv_mylocation.setOnClickListener(new GpsFollowToggleClickListener(this));
		points = new ArrayList<>();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBusTrigger(IMMoguMsg msg)
	{

		String s = "服务器返回" + msg.getMsgHeader().getHeaderType();
		LogUtil.logInfo(s);
		switch (msg.getMsgHeader().getHeaderType())
		{

		}
	}

	private void initMap(Bundle savedInstanceState)
	{
		// 初始化地图
		MapsInitializer.sdcardDir = OfflineMapStorage
				.getOfflineMapDir(GPSInTimeFollowActivity.this);
		mapView = findViewById(R.id.amap_gps_follow);
		// The MapView must receive each lifecycle call; onResume, onPause, onSaveInstanceState and
		// onDestroy below forward theirs as well.
		mapView.onCreate(savedInstanceState);
		// The map object and its loaded listener are set up only on the first call.
		if (aMap == null)
		{
			aMap = mapView.getMap();
			aMap.setOnMapLoadedListener(this);// 注册回调监听变量
		}
		

		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		aMap.getUiSettings().setZoomControlsEnabled(true);
		aMap.getUiSettings().setCompassEnabled(true);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mapView.onDestroy();
		// Drops any pending run of locationTask so it cannot fire after the activity is gone.
		handler.removeCallbacks(locationTask);
		unbindService(connection);
		MainViewpagerActivity.sActive = true;
		EventBus.getDefault().unregister(this);
	}

	@Override public void deliver(DeviceProtect result) {

	}

	@Override public void deliverResult(MoguData<DeviceProtect> gsmReceiveMoguData)
	{
		DeviceProtect protect = gsmReceiveMoguData.getData();
		statusCode = gsmReceiveMoguData.getStatuscode();
		// Both coordinates must be positive: latitude 31.2 with longitude 121.4 is drawn, while 0,
		// a negative value or missing data shows the out-of-range toast instead.
		if (protect != null
				&& protect.getLatitude() > 0
				&& protect.getLongitude() > 0)
		{
			// clear removes the old marker and route, so both are redrawn, the route from the full
			// points list.
			aMap.clear();
			showMarker(currentLatLng);
			points.add(new LatLonPoint(protect
					.getLatitude(), protect
					.getLongitude()));
			presenter.drawWalkRoute(aMap, points);

		} else
		{
			ToastUtil
					.show(GPSInTimeFollowActivity.this,
							getResources().getString(R.string.act_sefe_range_h));
		}

	}

	@Override public void deliverUpdate(DeviceProtect result) {

	}

	@Override public void onCancelled() {

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener)
	{
	}

	@Override
	public void deactivate()
	{
	}

	public void updateLocation(AMapLocation location)
	{
		if (location != null)
		{
			currentLatLng = new LatLng(
					location.getLatitude(), location.getLongitude());
			// Only the first location moves the camera, to zoom 15, tilt 0 and bearing 25; later
			// ones just update the stored position.
			if (null == currentLocation)
			{
				animateCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition(currentLatLng,
								15.0F, 0.0F, 25.0F)),
						null);
			}
			currentLocation = location;
		}
	}

	/**
	 * Replaces the marker: the old one is removed, a new one is added with its icon centred on the
	 * position by the 0.5 anchors, and the camera animates there.
	 */
	void showMarker(LatLng location)
	{
		if (marker != null)
		{
			marker.remove();
		}
		if (null != location)
		{
			MarkerOptions markerOpts = new MarkerOptions()
					.position(location)
					.title("位置")
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
							.decodeResource(MoGuApplication.getInstance()
									.getResources(), R.mipmap.location_marker)))
					.anchor(0.5F, 0.5F);
			marker = aMap.addMarker(markerOpts);
			animateCamera(CameraUpdateFactory
					.newCameraPosition(new CameraPosition(location,
							15.0F, 0.0F, 25.0F)),
					null);

		}
	}

	final void animateCamera(CameraUpdate update,
			AMap.CancelableCallback callback)
	{
		// Every camera move here animates over 1000 milliseconds.
		aMap.animateCamera(update, 1000, callback);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The zoom buttons step the camera one zoom level in or out.
		case R.id.btn_zoom_in:
			animateCamera(
					CameraUpdateFactory.zoomIn(),
					null);
			break;
		case R.id.btn_zoom_out:
			animateCamera(
					CameraUpdateFactory.zoomOut(),
					null);
			break;

		}

	}

	/**
	 * Created while the activity is constructed, so tasks posted to it run on the main thread.
	 */
	Handler handler = new Handler();
	private Runnable locationTask = new GpsFollowRefreshRunnable(this);



	public void startPolling()
	{
		presenter = new DevicePresenterImpl();
		handler.postDelayed(locationTask, 1500);
	}

	@Override public void onMapLoaded() {

	}

}
