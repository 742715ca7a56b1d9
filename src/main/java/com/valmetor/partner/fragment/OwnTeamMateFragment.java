/*
 * Drives the team screen: a map that follows the device's position and shows nearby teammates as
 * markers, plus buttons tied to the user's current team (appoint). onActivityCreated registers a
 * BikeGroupReceiver for five bike-group actions, sets the map up with this fragment as its
 * location source, then wires the buttons and loads the team through AppointLoader. The map calls
 * activate, which starts location updates. The first good fix uploads the position, schedules
 * timeoutTask and moves the camera. Loader callbacks toggle the team views or rebuild the markers,
 * and onDestroy releases the receiver, the location updates, the popups and audio playback.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.appoint.AppointCallback;
import app.appoint.AppointListCallback;
import app.appoint.AppointLoader;
import app.appoint.AppointLoaderImpl;
import app.appoint.AppointUpdateCallback;
import app.appoint.AppointUserListCallback;

import app.voice.AudioPlayer;

import app.map2.OfflineMapStorage;
import com.valmetor.partner.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMyLocationChangeListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.ArroundTeamMateActivity;
import com.valmetor.partner.activity.CreateRanksActivity;
import com.valmetor.partner.activity.TeamMateChargeActivity;
import com.valmetor.partner.activity.TeamMateSendMsgActivity;
import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.AppointCoordinate;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.RecordButton;
import com.valmetor.partner.widget.ChatPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class OwnTeamMateFragment extends BaseFragment implements
		OnClickListener, AppointUserListCallback, AppointListCallback,
		AppointCallback, AppointUpdateCallback, AMapLocationListener,OnMarkerClickListener,OnMyLocationChangeListener,LocationSource {

	@ViewInject(R.id.avatar)
	ImageView avatarView;
	@ViewInject(R.id.chat_button_icon)
	ImageView chatButtonIcon;
	@ViewInject(R.id.chat_button)
	RecordButton recordButton;
	@ViewInject(R.id.map_button)
	Button mapButton;
	@ViewInject(R.id.empty_layout)
	RelativeLayout emptyLayout;
	@ViewInject(R.id.teammate_no_appoint_layout)
	View noAppointView;
	@ViewInject(R.id.btnCreate)
	Button createButton;
	@ViewInject(R.id.btnRank)
	Button rankButton;
	@ViewInject(R.id.appoint_name)
	TextView appointName;

	// 互动功能模块
	AppointLoader appointPresenter;
	private AppointUser appointUser;
	private GPSSetting gpsSetting;
	private ChatPopupWindow chatPopup;
	private ChatPopupWindow mapPopup;

	// 地图模块
	AMap map;
	private LocationManagerProxy locationManager;
	/**
	 * This is the latest good fix. uploadLocation reads it without a null check, so it must be set
	 * before that call.
	 */
	private AMapLocation lastLocation;
	/**
	 * The map supplies this in activate and clears it in deactivate. While it is null,
	 * onLocationChanged ignores every fix.
	 */
	private OnLocationChangedListener locationListener;
	private UiSettings uiSettings;
	private LayoutInflater inflater;
	Appoint appoint;
	private BitmapUtils bitmapUtils;
	private BikeGroupReceiver receiver;
	private IntentFilter filter;
	Handler handler = new Handler();
	boolean active = true;
	/**
	 * These are the markers currently drawn. onNearbyLoaded removes and destroys each one before
	 * adding the new set.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Posted once, 15000 ms after the first good fix, and built with this fragment as its
	 * argument.
	 */
	Runnable timeoutTask = new TimeoutTask(this);
	/**
	 * This stays true until the first good fix is handled, so the upload and the camera move
	 * happen once per fragment instance.
	 */
	boolean firstFix = true;
	/**
	 * Marker icons are recycled and cleared together with the markers in onNearbyLoaded.
	 */
	List<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();

	public static OwnTeamMateFragment newInstance() {
		return new OwnTeamMateFragment();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 50 is the request code used when the chat button opens TeamMateChargeActivity. Returning
		// from that screen reloads the team, whatever result code or data come back.
		if(requestCode == 50){
			loadAppoint();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_teammate_main, null);
		ViewUtils.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		filter = new IntentFilter();
		filter.addAction("com.valmetor.partner.bikegroup.show");
		filter.addAction("com.valmetor.partner.bikegroup.join");
		filter.addAction("com.valmetor.partner.bikegroup.exit");
		filter.addAction("com.valmetor.partner.bikegroup.dissolve");
		filter.addAction("com.valmetor.partner.bikegroup.create");
		receiver = new BikeGroupReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		getActivity().registerReceiver(receiver, filter);
		bitmapUtils = new BitmapUtils(getActivity());
		// initMap must run before initListeners, because initListeners sets the marker click
		// listener on map.
		initMap();
		initListeners();

	}

	private void initMap() {
		// The offline map directory is assigned before the map is obtained below.
		MapsInitializer.sdcardDir = OfflineMapStorage.getOfflineMapDir(getActivity());
		// The map is fetched from the child fragment only once. A later call reuses it and just
		// reapplies the settings below.
		if (map == null) {
	         map = ((SupportMapFragment) getChildFragmentManager()
	                 .findFragmentById(R.id.map)).getMap();
	         uiSettings = map.getUiSettings();
	     }
		// With this fragment as the location source and my-location enabled, the map calls
		// activate to start updates and deactivate to stop them.
		map.setLocationSource(this);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.setMyLocationEnabled(true);
		// 设置定位的类型为定位模式
		map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.getUiSettings().setCompassEnabled(true);
		
	}

	private void initListeners() {
		appoint = new Appoint();
		appointUser = new AppointUser();
		appointPresenter = new AppointLoaderImpl();
		appointPresenter = new AppointLoaderImpl();
		inflater = LayoutInflater.from(getActivity());
		chatButtonIcon.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		chatButtonIcon.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		recordButton.setRecordListener(new app.voice.RecordListener());
		recordButton.setRecordStateListener(new RecordStateListener(this));
		map.setOnMarkerClickListener(this);
		rankButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		// The team is loaded last, after appointPresenter exists and every view has its listener.
		loadAppoint();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// Teardown runs in this order: popups are dismissed, location updates stop through
		// deactivate, the receiver is unregistered and audio stops, all before super.onDestroy.
		active = false;
		if(chatPopup!=null){
			chatPopup.dismiss();
		}
		if(mapPopup!=null){
			mapPopup.dismiss();
		}
		deactivate();
		getActivity().unregisterReceiver(receiver);
		AudioPlayer.getInstance().stop();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btnCreate:
			((ArroundTeamMateActivity) getActivity()).tabGroup
					.check(R.id.mg_main_left);
			break;
		case R.id.btnRank:
			getActivity().startActivity(new Intent().setClass(getActivity(), CreateRanksActivity.class));
			break;
		case R.id.avatar:
			// The user counts as being in a team only when appoint and its id are both non-null.
			// The chat button uses the same check.
			if (appoint == null || appoint.getId() == null) {
				ToastUtil.show(getActivity(), "亲，您没有加入队伍！");
			} else {
				intent.putExtra("appointId", appoint.getId().toString());
				intent.setClass(getActivity(), TeamMateSendMsgActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btnRankTopLeft:
			startActivity(new Intent().setClass(getActivity(), CreateRanksActivity.class));
			break;
		case R.id.chat_button_icon:
			if (appoint == null || appoint.getId() == null) {
				ToastUtil.show(getActivity(), "亲，您没有加入队伍！");
			} else {
				intent.setClass(getActivity(), TeamMateChargeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appoint", appoint);
				intent.putExtras(bundle);
				// Started for a result with code 50, so onActivityResult reloads the team when
				// this screen returns.
				startActivityForResult(intent, 50);
			}
			break;
		case R.id.map_button:
			// Any open map popup is dismissed before a new one is built, so at most one map popup
			// shows at a time.
			if (mapPopup != null) {
				mapPopup.dismiss();
			}
			mapPopup = ChatPopupWindow.create(getActivity(), getActivity(),
					R.layout.activity_teammate_popup);
			mapPopup.showAsDropDown(
					getActivity().findViewById(R.id.choose_arround));
			break;
		default:
			break;
		}

	}

	private void showChatPopup(AppointChat chat) {
		// A single chat popup is created on first use and then reused, with only its chat content
		// replaced on each call.
		if (chatPopup == null) {
			chatPopup = ChatPopupWindow.create(getActivity(), getActivity(),
					R.layout.activity_teammate_popup);
		}
		chatPopup.setChat(chat);
		chatPopup.showAsDropDown(getActivity().findViewById(R.id.appoint_name));
	}

	@Override
	public void onUsersLoaded(MoguData<List<AppointUser>> usersData) {
		if (usersData != null) {
			// The loaded users are only logged. Appending "" turns a null message into the text
			// "null" before it reaches Log.
			Log.i("Tag", usersData.getMessage()+"");
		}
	}

	@Override
	public void onUserLoaded(MoguData<AppointUser> userData) {
	}

	public void uploadLocation() {
		// Requires lastLocation to be non-null. In this file it is called only from
		// onLocationChanged, after that field is set.
		appointUser = new AppointUser();
		appointUser.setUserId(new UserInfo().getId());
		User user = new User();
		user.setId(new UserInfo().getId());
		appointPresenter.loadUsers(user, this);
		gpsSetting = new GPSSetting();
		List<AppointCoordinate> coordinateList = new ArrayList<AppointCoordinate>();
		AppointCoordinate coordinate = new AppointCoordinate();
		coordinate.setX(lastLocation.getLatitude()==0? 0 :lastLocation.getLatitude() );
		coordinate.setY(lastLocation.getLongitude()!=0?lastLocation.getLongitude():0);
		coordinateList.add(coordinate);
		appointUser.setCoordinateList(coordinateList);
		// The fix goes out as a one-point coordinate list with X holding latitude and Y holding
		// longitude. The loadUsers call above is a separate request whose answer goes to
		// onUsersLoaded.
		appointPresenter.updateLocation(appointUser, this);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Fixes are ignored until activate() has supplied a listener, and failed fixes always.
		if (locationListener != null && location != null && location.getErrorCode() == 0) {
			// Stored before uploadLocation reads it below, while the map's listener is passed the
			// original fix.
			lastLocation  = new AMapLocation(location);
			locationListener.onLocationChanged(location);
			// 更新位置点等
			if (firstFix) {
				// This block runs once. It posts timeoutTask with a 15000 ms delay, uploads the
				// position, snaps zoom to 15, then animates over 1000 ms to the fix with zoom 15,
				// tilt 0 and bearing 30.
				handler.postDelayed(timeoutTask, 15000L);
				uploadLocation();
				map.moveCamera(CameraUpdateFactory.zoomTo(15));
				firstFix = false;
			
				animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
								new LatLng(location.getLatitude(), location.getLongitude()), 15, 0, 30)),null);
			}
		}
	}

	private void animateCamera(CameraUpdate cameraUpdate,
			CancelableCallback callback) {
		// The duration is fixed at 1000 ms, and callback may be null, as it is from
		// onLocationChanged.
		map.animateCamera(cameraUpdate, 1000, callback);
	}

	@Override
	public void onMyLocationChange(Location location) {	
	}
	
	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener is replaced on every call, but the manager is created only once. It
		// requests the "lbs" provider at most every 2000 ms or 10 m of movement.
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getActivity());
			locationManager.requestLocationUpdates("lbs", 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		// Clearing the listener first makes onLocationChanged drop any fix still delivered.
		// Destroying and nulling the manager lets the next activate build a new one.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
			locationManager = null;
		}
	}

	@Override
	public void onNearbyLoaded(MoguData<List<AppointUser>> nearbyData) {

		// A result with null data leaves the current markers and icons in place.
		if (nearbyData.getData() == null) {
		}else{
			// Old markers and icons are released before new ones are added, so the map shows only
			// the latest nearby users.
			for(Marker marker : markers){
				marker.remove();
				marker.destroy();
			}
			markers.clear();
			for(BitmapDescriptor b : icons){
				b.recycle();
			}
			icons.clear();
			for(AppointUser user : nearbyData.getData()){
				addUserMarker(user);
			}
		}
	}

	public void addUserMarker(AppointUser user){
		// Users missing a latitude, longitude or image get no marker.
		if(user.getLatitude() == null || user.getLongitude()==null || user.getUserImg() == null)
			return;
		View view = inflater.inflate(R.layout.teammate_marker_view, null);
		ImageView logoView = view.findViewById(R.id.image_teamate_logo2);
		ImageView maskView = view.findViewById(R.id.mask_view);
		// The overlay drawable differs for the current user and for teammates, chosen by comparing
		// user ids.
		if(user.getUserId()!=null&&user.getUserId().equals(new UserInfo().getId())){
			maskView.setImageDrawable(MoGuApplication.getInstance().getResources().getDrawable(R.drawable.logo_myteam));
		}else{
			maskView.setImageDrawable(MoGuApplication.getInstance().getResources().getDrawable(R.drawable.logo_teammate));
		}
		bitmapUtils.configDefaultLoadFailedImage(MoGuApplication.getInstance().getResources().getDrawable(R.drawable.ic_launcher));
		// The image loads asynchronously. MarkerLoadCallback receives this fragment, the logo
		// view, the inflated marker view and the user. If loading fails, the load-failed image set
		// just above applies.
		bitmapUtils.display(logoView, user.getUserImg() ,new MarkerLoadCallback(this, logoView, view, user));
	}



	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// Returning false leaves the click unconsumed, so the map's default marker handling still
		// runs.
		return false;
	}

	@Override
	public void onAppointLoaded(MoguData<Appoint> appointData) {
		// A null result changes nothing and keeps the previous appoint.
		if (appointData != null) {
			appoint = appointData.getData();
			// With no team, the prompt view shows and the team layout hides. The name becomes
			// INVISIBLE rather than GONE, so it keeps its space in the layout.
			if (appoint == null || appoint.getId() == null) {
				noAppointView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				appointName.setVisibility(View.INVISIBLE);
			} else {
				noAppointView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				appointName.setVisibility(View.VISIBLE);
				appointName.setText(appoint.getName().toString());
			}
		}
	}
	

	public void loadAppoint() {
		User user = new User();
		user.setId(new UserInfo().getId());
		// The request carries only the current user's id, and the answer arrives in
		// onAppointLoaded.
		appointPresenter.loadAppoint(user, this);
	}
	
	
}
