/*
 * A bound service that tracks location, live weather and a Netty server connection for the app.
 * After onCreate starts location updates, each accepted fix is published to the application, to
 * currentLocation, to GPSSetting and to the listener, and it starts a live-weather search for the
 * fix's city whose result also goes to the listener. The connection is opened by queueing a
 * ConnectTask through sendMessage and closed by disconnect, while connected and disconnected are
 * flags that callers read and set. Heartbeat polling posts HeartBeatTask on the service's handler,
 * and device-user data loaded by initPush comes back through deliver to dataCallback.
 */
package com.valmetor.partner;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import app.callback.DevicePresenterImpl;
import app.callback.DeviceUsersCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.valmetor.netty.ImplNettySendData;
import com.valmetor.netty.ThreadManager;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.bean.nettyData;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import io.netty.channel.EventLoopGroup;

import org.greenrobot.eventbus.EventBus;

public class MoguService extends Service implements DeviceUsersCallback, 
    AMapLocationListener,
    WeatherSearch.OnWeatherSearchListener {
    /**
     * ----------------公共属性开始--------------
     */
    public LocalBinder binder;
    public LatLng currentLocation;
    public AMapLocationClient locationClient;// 声明AMapLocationClient类对象，定位发起端
    public AMapLocationClientOption locationOption;// 声明AMapLocationClientOption对象，定位参数
    /**
     * Created with the service object on the thread that constructs it, so the heartbeat runnable
     * and its removal go through that thread's queue.
     */
    public Handler handler = new Handler();
    /**
     * Held as a boxed Boolean; isConnected returns it unchanged, and a caller that negates it
     * relies on unboxing.
     */
    private Boolean connected = false;
    private Boolean disconnected = false;
    /**************
     * 高德天气相关的参数 ：WeatherSearchQuery 天气搜索查询 ，WeatherSearch 天气查询连接网络与返回数据
     ***************/
    private WeatherSearchQuery mquery;
    private WeatherSearch mWeatherSearch;
    private LocalWeatherLive weatherlive;// 返回结果的实体类
    /**
     * ------------------------定位开始---------------------------
     */
    public interface LocationWeatherListener {
        void onLocation(AMapLocation aMapLocation);

        void onWeatherLive(LocalWeatherLive weatherLive);
    }

    public LocationWeatherListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder is created before location starts so that onBind always has one to return.
        binder = new LocalBinder();
        startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug("onDestroy");
        /**
         * 移除停止线程
         */
        handler.removeCallbacks(refreshRunnable);
        /**
         * 停止定位
         */
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        /**
         * 断开即时通讯，不再重连
         */
        setDisconnected(true);
        disconnect();
    }

    public class LocalBinder extends Binder {
        public MoguService getService() {
            return MoguService.this;
        }
    }

    public void setListener(LocationWeatherListener listener) {
        this.listener = listener;
    }

    // 启动定位
    public void startLocation() {
        // The null check means repeat calls leave the running client alone, and onDestroy clears
        // the field so a later call builds a new one.
        if (null == locationClient) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置定位模式为低功耗模式，高精度模式为Hight_Accuracy
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(10000);
            // 启动定位
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only positive latitude and longitude pass: 31.2 and 121.5 are accepted, while a fix with
        // either value 0 or below, such as any point in the southern or western hemisphere, is
        // dropped silently.
        if (aMapLocation != null && aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
            LogUtil.logInfo(aMapLocation.getLatitude() + "---"
                    + aMapLocation.getLongitude() + "---"
                    + aMapLocation.getLocationDetail());
            // The same fix is written to three places, the application, this service and
            // GPSSetting, so readers of any of them see one position.
            MoGuApplication.getInstance().setLocation(new LatLng(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude()));
            setCurrentLocation(new LatLng(
                    aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // the position the screens read (road books, treasure, nearby lists)
            new GPSSetting().setCurGPSLat(aMapLocation.getLatitude());
            new GPSSetting().setCurGPSLng(aMapLocation.getLongitude());
            if (listener != null) {
                listener.onLocation(aMapLocation);
            }
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                searchWeather(aMapLocation.getCity());//获取近期的天气
            }
        }
    }

    /**
     * 搜索天气
     */
    public void searchWeather(String cityNmae) {
        // Each call builds a new query and search object; the result arrives asynchronously in
        // onWeatherLiveSearched.
        mquery = new WeatherSearchQuery(cityNmae, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mWeatherSearch = new WeatherSearch(this);
        mWeatherSearch.setOnWeatherSearchListener(this);
        mWeatherSearch.setQuery(mquery);
        mWeatherSearch.searchWeatherAsyn(); // 异步搜索
    }

    /**
     * 天气预报
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult,
                                          int i) {
        //预留天气预报
    }

    /**
     * 回调返回结果!判断返回的结果是否是正确的
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Only result code 0 with a non-null live result is stored and forwarded; any other code
        // or an empty result is dropped without notice.
        if (rCode == 0) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
                if (listener != null) {
                    listener.onWeatherLive(weatherlive);
                }


            }
        }

    }

    public interface DataCallback {
        void onData(MoguData<DeviceUserDomain> data);
    }

    DataCallback dataCallback;

    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void deliver(MoguData<DeviceUserDomain> data) {
        // Results delivered while no callback is set are discarded.
        if (dataCallback != null)
            dataCallback.onData(data);
    }

    // 开始轮询
    public void startPolling() {
        // post runs the heartbeat task once on the handler; stopPolling removes it if it is still
        // queued.
        handler.post(refreshRunnable);
    }

    // 停止轮询
    public void stopPolling() {
        // onDestroy makes the same removal, so polling never continues after the service is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
    }

    // 数据刷新 runnable
    Runnable refreshRunnable = new HeartBeatTask(this);

    public void initPush() {
        DevicePresenterImpl impl = new DevicePresenterImpl();
        impl.loadDeviceUsers3(MoguService.this);
    }

    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * Returns the boxed flag; it starts false, and disconnect sets it false again.
     */
    public Boolean isConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public Boolean isDisconnected() {
        return disconnected;
    }

    public void setDisconnected(Boolean disconnected) {
        this.disconnected = disconnected;
    }

    /**
     * Each of these stays null until assigned; disconnect and sendData skip whichever are null.
     */
    EventLoopGroup eventLoopGroup;
    io.netty.channel.ChannelFuture channelFuture;
    io.netty.channel.socket.SocketChannel socketChannel;
    io.netty.channel.Channel nettyChannel;

    public void sendMessage(int port, String host) {
        // Connection work is handed to ThreadManager instead of running here, so this returns
        // immediately even when called on the main thread.
        ThreadManager.offer(new ConnectTask(this, host, port));
    }

    public void disconnect() {
        try {
            // Shuts the event loop down before closing the channel; the state is set to false and
            // the disconnect event posted even when nothing was open. If any step throws, the rest
            // is skipped and the flag keeps its old value.
            if (null != eventLoopGroup) {
                eventLoopGroup.shutdownGracefully();
            }
            if (null != nettyChannel) {
                nettyChannel.disconnect();
                nettyChannel.close();
            }
            LogUtil.logInfo("com.valmetor.netty has disconect");
            setConnected(false);
            EventBus.getDefault().post(
                    new nettyData("com.valmetor.netty has disconect"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendData(Object data, MoguMsgProtos.MsgHeader.HeaderType headerType, MoguMsgProtos.MsgBodyContent.FileType fileType, int protocolVersion) {
        // Without a socket channel the data is dropped silently, so sends made before a connection
        // exists do nothing.
        if (null != socketChannel) {
            new ImplNettySendData(socketChannel).nettyWordData(data, headerType, fileType, protocolVersion);
        }
    }
}
