/*
 * Turns each presenter request into an ApiClient call, an AMap reverse-geocode search or a
 * walking-route overlay. Every network method wraps the caller's callback in a response handler
 * built with this model, and those handlers reach the presenter through the view field. Route
 * drawing builds a one-step WalkPath from the points, adds it to the map, and then either animates
 * to the last point or fits the route. clear resets the cached fields but leaves zoom unchanged.
 */
package app.callback;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.Device;
import app.drive.TextListener;
import app.map2.WalkRouteOverlay;
import app.network.ApiClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DeviceRouteModelImpl implements DeviceRouteModel {

    private List<Coordinate> coordinates = new ArrayList<>();
    private LatLng position;
    private Marker marker;
    private int zoomLevel;
    float defaultZoom = 15;
    /**
     * Package-private so the response handlers can call presenter.view; set once in the
     * constructor.
     */
    DeviceResultView view;
    /**
     * Zero means no walk route has been drawn yet; drawWalkRoute sets it to 15 on the first call,
     * and clear does not reset it.
     */
    private float zoom;
    public DeviceRouteModelImpl(DeviceResultView view) {
        this.view = view;
        zoom = 0;
    }

    public void animateCamera(AMap map, CameraUpdate update, final AMap.CancelableCallback callback) {
        // Animates over 1000 milliseconds; drawWalkRoute passes a null callback.
        map.animateCamera(update, 1000, callback);
    }

    @Override
    public void drawWalkRoute(final AMap map, List<LatLonPoint> coordinates) {
        // The first call (zoom 0) uses 15, and later calls keep the map's current zoom. Example:
        // after the user zooms to 17, the next route is framed at 17.
        if(zoom == 0)
            zoom = 15;
        else
            zoom = map.getCameraPosition().zoom;
        // Builds a WalkPath holding one WalkStep whose polyline is every given point.
        WalkPath path = new WalkPath();
        List<WalkStep> steps = new ArrayList<>();
        WalkStep step = new WalkStep();
        step.setPolyline(coordinates);
        steps.add(step);
        path.setSteps(steps);
        // The first and last points become the overlay's start and end; an empty list throws
        // IndexOutOfBoundsException here.
        WalkRouteOverlay overlay = new WalkRouteOverlay(MoGuApplication.getInstance(), map, path, coordinates.get(0), coordinates.get(coordinates.size() - 1));
        overlay.addToMap();
        overlay.recycleBitmaps();
        // Centres on the last point with tilt 0 and bearing 30 degrees.
        animateCamera(map, CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(coordinates.get(coordinates.size() - 1).getLatitude(), coordinates.get(coordinates.size() - 1).getLongitude()), zoom, 0, 30)), null);
    }

    @Override
    public void drawRouteFromCoordinates(AMap map,List<Coordinate> routeCoordinates) {
        List<LatLonPoint> coordinates = new ArrayList<>();
        for (int i = 0; i < routeCoordinates.size(); i++) {
            // X is passed as latitude and Y as longitude to LatLonPoint.
            coordinates.add(new LatLonPoint(routeCoordinates.get(i).getX(), routeCoordinates.get(i).getY()));              //构造路径
        }
        WalkPath path = new WalkPath();
        List<WalkStep> steps = new ArrayList<>();
        WalkStep step = new WalkStep();
        step.setPolyline(coordinates);
        steps.add(step);
        path.setSteps(steps);
        WalkRouteOverlay overlay = new WalkRouteOverlay(MoGuApplication.getInstance(), map, path, coordinates.get(0), coordinates.get(coordinates.size() - 1));
        overlay.addToMap();
        overlay.recycleBitmaps();
        // Ends with the overlay's zoomToFit instead of animating to the last point, and does not
        // read the zoom field.
        overlay.zoomToFit();
    }

    @Override
    public void clear() {
        coordinates.clear();
        position = null;
        marker = null;
        zoomLevel = 0;
        defaultZoom = 15;
    }

    @Override
    public void loadDeviceUsers(final DeviceUsersCallback callback) {
        try {
            // DeviceSettingCallback parses the reply, which reaches the presenter's
            // deliverDeviceUsers.
            ApiClient.getInstance().queryDeviceDetail(new DeviceSettingCallback(this,callback));
        } catch (UnsupportedEncodingException e1) {
            // If building the request fails, the exception is only printed and the callback is
            // never called; every request method below does the same.
            e1.printStackTrace();
        }
    }

    @Override
    public void loadDeviceUsers2(DeviceUsersCallback callback) {
        try {
            // DeviceRefreshCallback only logs the reply and then ends the refresh through the
            // view's loadDeviceUsers.
            ApiClient.getInstance().updateWarnSetting(new DeviceRefreshCallback(this, callback));      //更新设置
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void loadProtect(ProtectCallback callback) {
        try {
            ApiClient.getInstance().startProtect(new ProtectLoadCallback(this,callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void loadProtectUpdate(ProtectCallback callback) {
        try {
            // ProtectDetailCallback forwards even a null reply through deliverProtectList.
            ApiClient.getInstance().queryProtect(new ProtectDetailCallback(this,callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void unbindProtect(ProtectCallback callback) {
        try {
            // ProtectUnbindCallback clears the saved follow settings and then reports through
            // loadProtectList.
            ApiClient.getInstance().endProtect(new ProtectUnbindCallback(this,callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void resolveAddress(LatLonPoint point, TextListener listener) {
        GeocodeSearch search = new GeocodeSearch(MoGuApplication.getInstance());
        // Searches within 10 metres of the point in AMap coordinates; the reply reaches
        // RegeocodeListener asynchronously.
        RegeocodeQuery query = new RegeocodeQuery(point, 10, "autonavi");
        search.setOnGeocodeSearchListener(new RegeocodeListener(this,listener));
        search.getFromLocationAsyn(query);
    }

    @Override
    public void loadProtectInfo(ProtectInfoCallback callback) {
        try {
            // ProtectInfoLoadCallback parses the openGps reply and hands it to deliver2.
            ApiClient.getInstance().openGps(new ProtectInfoLoadCallback(this,callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void cancelProtect(ProtectCallback callback) {
        try {
            ApiClient.getInstance().queryProtectOpen(new ProtectCallback2(this,callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void loadUsersByPhone(String phone, UserListCallback callback) {
        try {
            // The phone number is passed unchanged; UserListCallback2 handles the reply.
            ApiClient.getInstance().queryDevicePerson(phone, new UserListCallback2(this,callback));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendDeviceCommand(String deviceId, String username, String password, CommandCallback callback) {
        try {
            // The three values go to deleteDevicePerson in this order; ObjectCallback handles the
            // reply.
            ApiClient.getInstance().deleteDevicePerson(deviceId,username,password,new ObjectCallback(this,callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void loadDeviceStatus(Device device, DeviceStatusCallback callback) {
        try {
            ApiClient.getInstance().openGsensor(device, new DeviceCallback2(this, callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void loadDevice(Device device, DeviceCallback callback) {
        try {
            ApiClient.getInstance().endGsensor(device, new DeviceQueryCallback(this, callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void loadDeviceAlarm(Device device, DeviceAlarmCallback callback) {
        try {
            ApiClient.getInstance().queryGsensorOpen(device, new DeviceStatusCallback2(this, callback));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }
}
