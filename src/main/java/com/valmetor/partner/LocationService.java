/*
 * Android service that runs AMap location updates and, for each fix with a nonzero latitude and
 * longitude, passes the location to a registered LocationReceiver. It then starts an asynchronous
 * live-weather search for that fix's city, and the result goes to the same receiver. Callers get a
 * LocationBinder from onBind and must set the receiver with setLocationCallback before fixes
 * arrive. Updates start with startLocation, or after a one-second delay through scheduleLocation,
 * which posts a LocationStartTask on the shared handler. Device data arriving through onDeviceData
 * is forwarded to the DeviceDataCallback set by setDeviceCallback.
 */
package com.valmetor.partner;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.callback.DevicePresenterImpl;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearch.OnWeatherSearchListener;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

public class LocationService extends Service implements
		DeviceDataListener,AMapLocationListener,OnWeatherSearchListener {

	/**
	 * scheduleLocation posts this one instance, and cancelLocation and onDestroy remove it, so it
	 * must stay the same object for removeCallbacks to find it.
	 */
	Runnable scheduleRunnable = new LocationStartTask(this);
	
	public AMapLocationClient locationClient;
	public AMapLocationClientOption locationOption;
	
	DeviceDataCallback deviceCallback;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the service, so
	 * posted tasks run on that thread.
	 */
	public Handler handler = new Handler();
	
	public LocationBinder binder;
	public LocationReceiver locationReceiver;
	
	private WeatherSearchQuery weatherQuery;
	private WeatherSearch weatherSearch;
	private LocalWeatherLive liveWeather;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
		
	@Override
	public void onCreate() {
		super.onCreate();
		// The binder is built in onCreate, which the system calls before onBind, so onBind returns
		// this instance.
		binder = new LocationBinder(this);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any start task still pending from scheduleLocation, so it cannot run after the
		// service is destroyed.
		handler.removeCallbacks(scheduleRunnable);
		if (locationClient != null) {
			locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
			locationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
		}
		// Clearing the field lets a later startLocation build a fresh client instead of skipping
		// creation because of a destroyed one.
		locationClient = null;
	}


	public void setLocationCallback(LocationReceiver receiver){
		this.locationReceiver = receiver;
	}

	
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// A zero latitude or longitude counts as no fix and is skipped. locationReceiver must
			// already be set here, or this call throws NullPointerException.
			if(location.getLatitude() != 0 && location.getLongitude() != 0){
				locationReceiver.onLocationReceived(location);
				searchWeather(location.getCity());
			}
		}
	}

	
	
	private void searchWeather(String city){
		// Every accepted fix builds a new query and search object, so at the 5000 ms interval a
		// weather request can go out about every five seconds; the result arrives in
		// onWeatherLiveSearched.
		weatherQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
		weatherSearch = new WeatherSearch(LocationService.this);
		weatherSearch.setOnWeatherSearchListener(this);
		weatherSearch.setQuery(weatherQuery);
		weatherSearch.searchWeatherAsyn();
	}
	
	
	
	
	public void startLocation(){
		// The null check makes repeated calls do nothing while a client exists; onDestroy resets
		// it to null.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// The interval is in milliseconds: 5000 requests a fix roughly every five seconds.
			locationOption.setInterval(5000);
			// 启动定位
			locationClient.startLocation();
		}
	}


	@Override
	public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
		// Only code 0 is handled. Any other code, a null result or a missing live result is
		// dropped without telling the receiver.
		if (code == 0) {
			if (result != null && result.getLiveResult() != null) {
				liveWeather = result.getLiveResult();
				locationReceiver.onWeatherReceived(liveWeather);
			}
		}
	}

	@Override
	public void onWeatherForecastSearched(LocalWeatherForecastResult result, int code) {
		
	}

	
	@Override
	public void onDeviceIdle() {
		
	}


	@Override
	public void onDeviceData(MoguData<DeviceUserDomain> deviceData) {
		// setDeviceCallback must be called first; with no callback set, this throws
		// NullPointerException.
		deviceCallback.onDeviceData(deviceData);
	}

	public void setDeviceCallback(DeviceDataCallback callback){
		this.deviceCallback = callback;
	}
	
	public void scheduleLocation(){
		// Delays the start task by 1000 ms; calling this again before it runs posts a second copy.
		handler.postDelayed(scheduleRunnable, 1000);
	}
	
	public void cancelLocation(){
		handler.removeCallbacks(scheduleRunnable);
	}
	
	public void bindLocationService(){
		// Each call builds a new DevicePresenterImpl and passes this service to its bindService.
		new DevicePresenterImpl().bindService(this);
	}
	
}
