/*
 * Requests and map work behind the presenter. Network requests take the caller's callback and
 * return at once, and their results come back through DeviceResultView. The drawing and geocoding
 * calls work on the AMap objects passed in.
 */
package app.callback;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.Device;
import app.drive.TextListener;

import java.util.List;

public interface DeviceRouteModel {

    void loadDeviceUsers(DeviceUsersCallback callback);

    void loadDeviceUsers2(DeviceUsersCallback callback);

    void loadProtect(ProtectCallback callback);

    void loadProtectUpdate(ProtectCallback callback);

    void unbindProtect(ProtectCallback callback);        //解除保护操作

    void cancelProtect(ProtectCallback callback);

    void clear();

    /**
     * In the implementation, both drawing methods use the first and last points as the route ends,
     * so the list must not be empty.
     */
    void drawRouteFromCoordinates(AMap map,List<Coordinate> routeCoordinates);

    void drawWalkRoute(final AMap map, List<LatLonPoint> coordinates);

    void resolveAddress(LatLonPoint point, TextListener listener);

    void loadProtectInfo(ProtectInfoCallback callback);

    void loadUsersByPhone(String phone, UserListCallback callback);

    void sendDeviceCommand(String deviceId,String username,String password,CommandCallback callback);

    void loadDeviceStatus(Device device,DeviceStatusCallback callback);

    void loadDevice(Device device,DeviceCallback callback);

    void loadDeviceAlarm(Device device,DeviceAlarmCallback callback);

}
