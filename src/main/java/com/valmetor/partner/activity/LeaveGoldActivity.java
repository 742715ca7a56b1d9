/*
 * Shows a map that tracks the user's position with the AMap location client, lets the user drop
 * treasures, and lists friends' dynamics. onCreate binds the map and then wires this activity in
 * as the map's location source, click handler and info-window adapter, before loading dynamics.
 * Each good location fix updates the current coordinates and the position marker, and those
 * coordinates gate the locate and place buttons. The finish button switches on a placing mode in
 * which map taps add a treasure marker whose info window opens the publishing screen. Upload
 * replies redraw the map with one opened-treasure marker per returned treasure, tagged with its
 * list index so a tap can show that treasure's description.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.FriendsDynamic;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.Treasure;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.MoguDialog;

import java.util.List;
import java.util.Timer;

import com.valmetor.partner.task.FriendsListRefreshTask;
import app.dynamic.DynamicListCallback;
import app.dynamic.DynamicPresenter;
import app.dynamic.DynamicPresenterImpl;
import app.treasure.ResponseCallback;
import app.treasure.TreasureUploader;
import app.treasure.TreasureUploaderImpl;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.ToastUtil;

public class LeaveGoldActivity extends BaseActivity implements View.OnClickListener,LocationSource,AMap.OnInfoWindowClickListener,AMapLocationListener,DynamicListCallback,AMap.OnMapClickListener,
	AMap.OnMarkerClickListener,AMap.InfoWindowAdapter,ResponseCallback{

	private MapView mapView;
	private AMap aMap;
	
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	
	@ViewInject(R.id.locate_button)
	ImageView locateButton;
	@ViewInject(R.id.place_gold_button)
	ImageView placeTreasureButton;
	@ViewInject(R.id.finish_place_gold_button)
	ImageView leaveTreasureButton;
	
	/**
	 * Both stay 0 until the first good fix, and onClick treats a zero in either as "no position
	 * yet".
	 */
	private double currentLatitude,currentLongitude;
	/**
	 * Null until the first fix; updateLocationMarker uses this to choose between the initial zoom
	 * and the current one.
	 */
	private AMapLocation lastLocation;
	
	@ViewInject(R.id.refresh_icon)
	ImageView refreshIcon;
	@ViewInject(R.id.lefttime_animation_layout)
	ListView dynamicList;
	private List<FriendsDynamic> friendsList;
	DynamicPresenter dynamicPresenter;
	
	@ViewInject(R.id.zoom_in)
	Button zoomInButton;
	@ViewInject(R.id.zoom_out)
	Button zoomOutButton;
	
	/**
	 * Set just before an address request so repeated taps do not start another while it is true.
	 */
	boolean locating = false;
	
	private Marker myLocationMarker,treasureMarker;
	
	/**
	 * Placing mode: while true, map taps add treasure markers and marker taps only toggle info
	 * windows.
	 */
	private boolean leavingTreasure;
	
	/**
	 * Filled by onResponse; each treasure marker's object is an index into this list.
	 */
	private List<Treasure> treasures;
	private TreasureUploader treasureUploader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_gold);
		ViewUtils.inject(this);
		setTitleResId(R.string.treasure);
		
		// Set before the map view is created so the map SDK has its storage directory from the
		// start.
		MapsInitializer.sdcardDir = StorageUtil.getSdcardDir(this);
		
		mapView = this.findViewById(R.id.map);
		// The MapView must receive the activity's lifecycle calls, starting here with the saved
		// state, which is why the other lifecycle methods forward to it.
		mapView.onCreate(savedInstanceState);
		
		// initMap must run after mapView.onCreate, because it reads the map from the view.
		initMap();
		initViews();
		treasureUploader = new TreasureUploaderImpl();
	}
	
	private void initViews(){
		
		locateButton.setOnClickListener(this);
		placeTreasureButton.setOnClickListener(this);
		leaveTreasureButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		
		GPSSetting gpsSetting = new GPSSetting();
		dynamicPresenter = new DynamicPresenterImpl();
		dynamicPresenter.loadDynamics(1, gpsSetting.getCurGPSLat(), gpsSetting.getCurGPSLng(), 3, this);
		refreshIcon.setVisibility(View.VISIBLE);
		refreshIcon.setImageResource(R.drawable.interact_01);
		
		setListener(new GpsSettingListener(this, gpsSetting));
	}
	
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));
		myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);
		// With setLocationSource(this), enabling the location layer makes the map call activate,
		// which starts location updates.
		aMap.setMyLocationRotateAngle(180);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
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
		// Stops and frees the location client before the map view is destroyed.
		deactivate();
		mapView.onDestroy();
	}

	@Override
	public void deactivate() {
		// Nulling the client after destroying it lets a later activate build a fresh one.
		locationChangedListener = null;
		if(locationClient != null){
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
	}

	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null or failed callback is ignored, so the last good coordinates remain in use.
		if(amapLocation != null && amapLocation.getErrorCode() == 0){
			currentLatitude = amapLocation.getLatitude();
			currentLongitude = amapLocation.getLongitude();
			updateLocationMarker(new LatLng(currentLatitude ,currentLongitude), amapLocation);
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationChangedListener = listener;
		// The null guard keeps repeated activate calls from creating a second client and a second
		// set of updates.
		if(locationClient == null){
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			locationClient.setLocationListener(this);
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.zoom_in:
				animateCamera(CameraUpdateFactory.zoomIn(), null);
				break;
			case R.id.zoom_out:
				animateCamera(CameraUpdateFactory.zoomOut(), null);
				break;
			case R.id.locate_button:
				// Only one address lookup can run at a time, and a position is required; either
				// failing shows the retry toast.
				if(currentLatitude != 0d && currentLongitude != 0d && !locating){
					locating = true;
					new DevicePresenterImpl().requestAddress(new LatLonPoint(currentLatitude, currentLongitude), new LocationResultCallback(this));
				}else{
					ToastUtil.show(this, "位置定位失败，请重新定位");
				}
				break;
			case R.id.place_gold_button:
				// With no fix yet, the tap does nothing; otherwise the reply arrives in
				// onResponse.
				if(currentLatitude != 0d && currentLongitude != 0d){
					Treasure treasure = new Treasure();
					treasure.setUserId(new UserInfo().getId());
					treasure.setLatitude(currentLatitude);
					treasure.setLongitude(currentLongitude);
					treasureUploader.upload(1, treasure, this);
				}
				break;
			case R.id.finish_place_gold_button:
				ToastUtil.show(this, "在地图上点击你发宝藏的位置");
				// Only switches on placing mode; onMapClick then drops the marker where the user
				// taps.
				leavingTreasure = true;
				break;
		}
	}

	/**
	 * 更新位置标识
	 * 
	 * @param latlng
	 */
	private void updateLocationMarker(LatLng latlng, AMapLocation amapLocation) {
		// Removes the previous marker so only one position marker is shown.
		if (myLocationMarker != null)
			myLocationMarker.remove();

		myLocationMarker = aMap.addMarker(new MarkerOptions().position(latlng).title("位置")
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MoGuApplication.getInstance().getResources(), R.drawable.navi_map_gps_locked)))
				.anchor(0.5f, 0.5f));
		
		// On the first fix the camera jumps to zoom 15, tilt 0 and bearing 30; later fixes only
		// move the target and keep whatever zoom the user chose.
		if(lastLocation == null){
			animateCamera(CameraUpdateFactory.newCameraPosition(
					new CameraPosition(new LatLng(currentLatitude, currentLongitude), 15, 0, 30)), null);
		}else{
			animateCamera(CameraUpdateFactory.newCameraPosition(
					new CameraPosition(latlng, aMap.getCameraPosition().zoom, 0, 30)), null);
		}
		// Saved after the camera move, so the branch above sees null only on the very first fix.
		lastLocation = amapLocation;
		
	}
	
	private void animateCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback callback){
		// Every camera move in this screen animates over 1000 ms.
		aMap.animateCamera(cameraUpdate, 1000, callback);
	}

	@Override
	public void onDynamicsLoaded(MoguPageData<List<FriendsDynamic>> dynamicResponse) {
		refreshIcon.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if (dynamicResponse.getData() != null) {
			friendsList = dynamicResponse.getData();
			Timer timer = new Timer();
			FriendsListRefreshTask task = new FriendsListRefreshTask(this, dynamicList, friendsList);
			// Runs the list refresh task after 20 ms and then every 10 ms, on a new Timer for each
			// load.
			timer.schedule(task, 20, 10);
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Only the most recently placed treasure marker opens the publishing screen, which
		// receives type 1 and its position as gold_pos.
		if(marker.equals(treasureMarker)){
			Intent intent = new Intent(this, PublishTipicActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("gold_pos", treasureMarker.getPosition());
			startActivity(intent);
			treasureMarker.hideInfoWindow();
			// Leaves placing mode once the user has chosen a spot.
			leavingTreasure = false;
		}
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		// Returning null here and in getInfoContents makes the map draw its default info window
		// with the marker title.
		return null;
	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if(leavingTreasure){
			// Each tap adds another marker and treasureMarker points only at the newest one;
			// earlier markers stay on the map.
			treasureMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.treasure_icon))
					.position(latLng)
					.title("点击留下宝藏"));
			treasureMarker.showInfoWindow();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (leavingTreasure){
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			} else {
				marker.showInfoWindow();
			}
		}else if(treasures != null && !marker.equals(myLocationMarker) && marker.getObject() instanceof Integer){
			int position = (Integer)marker.getObject();
			Treasure treasure = treasures.get(position);
			MoguDialog openTreasureDialog = new MoguDialog(this, "恭喜你成功打开宝藏", treasure.getDescription(), null, "关闭", new CloseTreasureListener(this));
			openTreasureDialog.show();
		}
		// Returning false also lets the map run its default marker handling.
		return false;
	}

	@Override
	public <T> void onResponse(MoguData<T> responseData) {
		// Removes every marker, including the position marker and any placed treasure marker,
		// before the reply's treasures are drawn.
		aMap.clear();
		treasures = (List<Treasure>) responseData.getData();
		if(responseData.getData() != null){
			int size = ((List<Treasure>)responseData.getData()).size();
			for (int i = 0; i < size; i++) {
				MarkerOptions options = new MarkerOptions();
				Treasure treasure = ((List<Treasure>)responseData.getData()).get(i);
				options.anchor(0.5f, 1).icon(BitmapDescriptorFactory.fromResource(R.drawable.treasure_opened_icon)).position(new LatLng(treasure.getLatitude(), treasure.getLongitude()));
				// The index i is stored on the marker so onMarkerClick can look the treasure up in
				// the treasures list; for example, the third treasure gets object 2.
				aMap.addMarker(options).setObject(i);
			}
		}
	}
}
