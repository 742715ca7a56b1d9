/*
 * Starts a location client and a map when created, then turns each successful fix into a growing
 * track on the map. The first fix sets centerPoint, asks for a reverse geocode of it and draws a
 * 500-metre circle there; every fix, the first included, is appended to trackPoints and drawn as
 * the newest segment. A delayed call to run() 12 seconds after creation checks whether any fix has
 * arrived and, if none has, stops locating and reports it in the status text. Geocode and
 * reverse-geocode results come back through the listener callbacks, which move the two markers and
 * animate the camera, or show a toast carrying the result code. onDestroy removes the pending
 * timeout and stops and destroys the location client.
 */
package com.valmetor.partner.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.valmetor.partner.R;
import com.valmetor.partner.fragment.ClubCallback;

import app.map2.CoordinateUtils;
import com.valmetor.partner.util.TimeUtil;
import com.valmetor.partner.util.ToastUtil;

import java.util.ArrayList;

public class AmapGpsActivity extends FragmentActivity implements OnClickListener,
		AMapLocationListener, OnGeocodeSearchListener, ClubCallback,
		Runnable {
	/**
	 * Set to this in onCreate and used as the context for every toast.
	 */
	Context context;
	private AMap map;
	private Button locateButton;
	private AMapLocationClient locationClient;
	private Marker geocodeMarker;
	private Marker regeocodeMarker;
	private TextView statusText;
	/**
	 * Last successful fix; it stays null until one arrives, and run() uses that null to decide
	 * whether the timeout applies.
	 */
	private AMapLocation location;
	private GeocodeSearch geocodeSearch;
	private Circle accuracyCircle;
	private String addressText;
	private Marker startMarker = null;
	public Handler handler = new Handler();
	private ArrayList<LatLng> pointList = new ArrayList<LatLng>();
	private ArrayList<LatLng> routePoints = new ArrayList<LatLng>();
	private Handler timeoutHandler = new Handler();
	/**
	 * Position of the first successful fix; null means no fix has been handled yet, so the
	 * first-fix setup in onLocationChanged runs only once, and reverse-geocode results are placed
	 * here rather than at a point taken from the result.
	 */
	private LatLonPoint centerPoint = null;
	/**
	 * Every successful fix in arrival order; drawTrack reads only its size and its last two
	 * entries.
	 */
	private ArrayList<LatLng> trackPoints = new ArrayList<LatLng>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amap_gps);
		context = this;
		initMap();
		// Schedules this activity's run() after 12 * 1000 = 12000 ms; onDestroy removes it so it
		// cannot fire after teardown.
		timeoutHandler.postDelayed(this, 12 * 1000);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Code 0 with at least one address uses only the first: the camera zooms to level 15 on
		// it, geocodeMarker moves there and a toast shows its coordinates and formatted address.
		// Codes 27 and 32 get fixed toasts, and any other code is appended to a generic one.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						CoordinateUtils.toLatLng(address.getLatLonPoint()), 15));
				geocodeMarker.setPosition(CoordinateUtils.toLatLng(address
						.getLatLonPoint()));
				addressText = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				ToastUtil.showToast(context, addressText);
			} else {
				ToastUtil.showToast(context, "errorrrr");
			}
		} else if (rCode == 27) {
			ToastUtil.showToast(context, "error_network");
		} else if (rCode == 32) {
			ToastUtil.showToast(context, "error_key");
		} else {
			ToastUtil.showToast(context, "error_other" + rCode);
		}

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// The formatted address plus a suffix is kept in addressText, while the camera and
				// regeocodeMarker go to centerPoint, the point that was queried.
				addressText = result.getRegeocodeAddress().getFormatAddress()
						+ "附近";
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						CoordinateUtils.toLatLng(centerPoint), 15));
				regeocodeMarker.setPosition(CoordinateUtils
						.toLatLng(centerPoint));
			} else {
				ToastUtil.showToast(context, "no_result");
			}
		} else if (rCode == 27) {
			ToastUtil.showToast(context, "error_network");
		} else if (rCode == 32) {
			ToastUtil.showToast(context, "error_key");
		} else {
			ToastUtil.showToast(context, "error_other" + rCode);
		}
	}

	private void stopLocating() {
		locationClient.stopLocation();
	}

	@Override
	protected void onDestroy() {
		timeoutHandler.removeCallbacks(this);
		locationClient.stopLocation();
		locationClient.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null or failed fix is ignored, so location stays null and the timeout message can still fire.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			location = amapLocation;
			Double geoLat = amapLocation.getLatitude();
			Double geoLng = amapLocation.getLongitude();
			String cityCode = "";
			String desc = "";
			Bundle bundle = amapLocation.getExtras();
			if (bundle != null) {
				cityCode = bundle.getString("citycode");
				desc = bundle.getString("desc");
			}
			ToastUtil.showToast(context, "定位成功:(" + geoLng + "," + geoLat + ")");
			String str = ("定位成功:(" + geoLng + "," + geoLat + ")" + "\n精    度    :"
					+ amapLocation.getAccuracy() + "米" + "\n定位方式:"
					+ amapLocation.getProvider() + "\n定位时间:"
					+ TimeUtil.formatDateTime(amapLocation.getTime()) + "\n城市编码:"
					+ cityCode + "\n位置描述:" + desc + "\n省:"
					+ amapLocation.getProvince() + "\n市:" + amapLocation.getCity()
					+ "\n区(县):" + amapLocation.getDistrict() + "\n区域编码:"
					+ amapLocation.getAdCode());
			// Only the first successful fix enters here: it fixes centerPoint, starts a single
			// reverse geocode and adds the grey 500 m circle. Later fixes skip this block and only
			// extend the track.
			if (centerPoint == null) {
				centerPoint = new LatLonPoint(geoLat, geoLng);
				requestRegeocode(centerPoint);
				LatLng location = new LatLng(geoLat, geoLng);
				accuracyCircle = map.addCircle(new CircleOptions()
						.center(location)
						.radius(500)
						.strokeColor(Color.argb(50, 1, 1, 1))
						.fillColor(Color.argb(50, 1, 1, 1)).strokeWidth(25));
			}
			// The fix is appended before drawing, so drawTrack sees a size of 1 on the first fix
			// and places the start marker, and sees 2 or more on later fixes.
			LatLng location1 = new LatLng(geoLat, geoLng);
			trackPoints.add(location1);
			drawTrack(trackPoints);
		}
	}

	public void requestRegeocode(LatLonPoint point) {
		// Asks for addresses within 200 metres of the point, with "autonavi" naming the coordinate
		// type of the point; the answer arrives in onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(point, 200,
				"autonavi");
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	public void run() {
		// Fires once from the timeout. If any fix has been stored it does nothing; otherwise it
		// toasts, writes the same text to statusText and stops the client.
		if (location == null) {
			ToastUtil.showToast(AmapGpsActivity.this, "12秒内还没有定位成功，停止定位");
			statusText.setText("12秒内还没有定位成功，停止定位");
			stopLocating();
		}
	}

	/**
	 * Location starts before the map and markers are created below in the same call, and
	 * onLocationChanged and the search callbacks use those map objects. The map block runs only
	 * while map is still null.
	 */
	private void initMap() {
		locateButton = findViewById(R.id.amap_gps_amap_locate_btn);
		statusText = findViewById(R.id.amap_gps_status_text);
		locationClient = new AMapLocationClient(this);
		locationClient.setLocationListener(this);
		locationClient.startLocation();
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
					R.id.amap_gps_amap_locate_frag)).getMap();
			// Both markers are anchored at their centre. The geocode marker uses hue 240 and the
			// reverse-geocode marker uses hue 0, and the search callbacks only move them.
			geocodeMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.defaultMarker(240)));
			regeocodeMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.defaultMarker(0)));
			if (map != null) {
			}
		}
	}

	/**
	 * With one point it adds the start marker there. With more, it draws a 6-px blue polyline over
	 * just the last two points, so the full route is built one segment per fix. For example, with
	 * 3 points it adds the segment from point 2 to point 3 and moves the end marker to point 3. An
	 * empty list draws nothing.
	 */
	private void drawTrack(ArrayList<LatLng> startpoint) {
		if (startpoint.size() == 1) {
			MarkerOptions options = new MarkerOptions();
			options.position(startpoint.get(0)).title("起点").snippet(" ")
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), (R.drawable.mg_track_start)))).anchor(0.5f, 0.5f);
             startMarker = map.addMarker(options);
		}
		if (startpoint.size() > 1) {
			ArrayList<LatLng> list = new ArrayList<LatLng>();
			list.add(startpoint.get(startpoint.size() - 2));
			list.add(startpoint.get(startpoint.size() - 1));

			PolylineOptions ployOpt = new PolylineOptions().addAll(list).color(
					Color.rgb(9, 129, 240)).width(6);

			// Removes any on-screen marker titled "终点" before a new one is added at the newest
			// point, so one end marker follows the track.
			for (int i = 0; i < map.getMapScreenMarkers().size(); i++) {
				Marker m = map.getMapScreenMarkers().get(i);
				if ("终点".equals(m.getTitle())) {
					m.remove();
				}
			}
			map.addPolyline(ployOpt);
			map.addMarker(new MarkerOptions().position(
					startpoint.get(startpoint.size() - 1)).title("终点")
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
							.decodeResource(getResources(), (R.drawable.mg_track_ic_end)))));
		}
	}

}
