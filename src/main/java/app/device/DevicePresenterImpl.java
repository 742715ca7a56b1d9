/*
 * Adapts the app.devicelist lister to the older DeviceListCallback by splitting its single reply
 * into error, list and empty-list notifications, and reads or ends the followed track over HTTP.
 * One cancelled flag, set by cancel() and never reset, gates every callback, so a presenter stays
 * silent after cancel. setCallback, attach, fetchDevice and the no-argument loadDevices all end in
 * loadDevices(query, callback).
 */
package app.device;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.DeviceTrace;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.UserInfo;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import app.club.JsonCallback;
import app.club.JsonRequest;
import app.config.ServerConfig;
import app.network.ApiClient;
import functional.Action;

/**
 * Device lists go through app.devicelist ("device/queryDevices.json"); the followed track is read
 * from "protect/queryTrace.json" and following ends with "protect/endProtect.json". Once cancel()
 * has run, no reply reaches a callback.
 */
public class DevicePresenterImpl extends app.callback.DevicePresenterImpl implements DevicePresenter {

    /**
     * This performs the actual device query; this class only reshapes its reply.
     */
    private final app.devicelist.DevicePresenter lister = new app.devicelist.DevicePresenterImpl();
    /**
     * A plain field that is set only by cancel() and read only in the reply handlers.
     */
    private boolean cancelled;

    @Override
    public void loadDevices(Device query, final DeviceListCallback callback) {
        lister.queryDevices(query, new app.devicelist.DeviceListCallback() {
            @Override
            public void onDevicesLoaded(List<Device> devices) {
                // This is checked first so that after cancel() neither onError nor onNoDevice
                // fires.
                if (cancelled) {
                    return;
                }
                // A failed request lists null.
                if (devices == null) {
                    callback.onError();
                    return;
                }
                // An empty list is still delivered, so a screen sees onDevicesLoaded with an empty
                // list and then onNoDevice; a non-empty list produces only the first call.
                callback.onDevicesLoaded(devices);
                if (devices.isEmpty()) {
                    callback.onNoDevice();
                }
            }
        });
    }

    @Override
    public void loadDevices(DeviceListCallback callback) {
        Device query = new Device();
        // The query carries only the user id read through a new UserInfo.
        query.setUserId(new UserInfo().getId());
        loadDevices(query, callback);
    }

    @Override
    public void fetchDevice(Device device, DeviceListCallback callback) {
        loadDevices(device, callback);
    }

    @Override
    public void setCallback(DeviceListCallback callback) {
        loadDevices(callback);
    }

    @Override
    public void attach(DeviceListCallback view) {
        loadDevices(view);
    }

    @Override
    public void loadTrack(final TrackCallback callback) {
        GPSSetting setting = new GPSSetting();
        DeviceProtect protect = new DeviceProtect();
        protect.setUserId(new UserInfo().getId());
        // Both ids come as text from a new GPSSetting and pass through toInteger, so an unset or
        // non-numeric id is sent as null instead of throwing.
        protect.setDeviceId(toInteger(setting.getId()));
        protect.setId(toInteger(setting.getGPSFollowId()));
        RequestParams params = new RequestParams(ServerConfig.baseUrl + "protect/queryTrace.json");
        params.setBodyContent(new GsonBuilder().create().toJson(JsonRequest.wrap(protect)));
        // The parse type is MoguPageData<AmapLbs>, so Gson builds a MoguPageData even though the
        // action sees it as a MoguData. A message-only failure reply is a plain MoguData, so it
        // fails the instanceof check and the callback gets null.
        x.http().post(params, new JsonCallback<AmapLbs>(new TypeToken<MoguPageData<AmapLbs>>() {}.getType(),
                new Action<MoguData<AmapLbs>>() {
                    public void call(MoguData<AmapLbs> data) {
                        if (!cancelled) {
                            callback.onTrackLoaded(data instanceof MoguPageData ? (MoguPageData<AmapLbs>) data : null);
                        }
                    }
                }));
    }

    @Override
    public void stopFollow(final TrackCallback callback) {
        try {
            // ApiClient.endProtect makes the request with this JsonCallback. If starting it
            // throws, the exception is only printed and the callback is never called.
            ApiClient.getInstance().endProtect(new JsonCallback<DeviceTrace>(new TypeToken<MoguData<DeviceTrace>>() {}.getType(),
                    new Action<MoguData<DeviceTrace>>() {
                        public void call(MoguData<DeviceTrace> data) {
                            if (!cancelled) {
                                callback.onFollowStopped(data);
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawTrack(AMap map, ArrayList<Coordinate> coordinates) {
        // An empty list draws nothing, and a null list would throw here.
        if (!coordinates.isEmpty()) {
            drawCoordinateRoute(map, coordinates);
        }
    }

    @Override
    public void cancel() {
        // The flag is set before the base class's clear(), so replies still in flight are dropped
        // rather than delivered.
        cancelled = true;
        clear();
    }

    /** A stored id as a number; null when none is stored (ids are stored as text, "null" included). */
    private static Integer toInteger(String value) {
        // Example: "12" gives 12; "" and null give null through isEmpty; "null" or "abc" throw
        // NumberFormatException, which also yields null.
        try {
            return TextUtils.isEmpty(value) ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
