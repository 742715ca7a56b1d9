/*
 * Entry points the screen calls to query and change device settings, protect mode and sensor
 * state, to look up users by phone, to resolve addresses and to draw walking routes. Each request
 * method returns at once and answers later through the callback it was given.
 */
package app.callback;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.valmetor.partner.bean.Device;
import app.drive.TextListener;

import java.util.List;

public interface DeviceController {

    void loadDeviceUsers3(DeviceUsersCallback callback);

    void refreshDeviceUsers(DeviceUsersCallback callback);

    void loadProtect(ProtectCallback callback);

    void loadProtectUpdate(ProtectCallback callback);

    void cancelProtect(ProtectCallback callback);

    void loadProtectList2(ProtectCallback callback);

    void clear();

    void drawWalkRoute(final AMap map,List<LatLonPoint> coordinates);

    void resolveAddress(LatLonPoint point, TextListener listener);

    void loadProtectInfo(ProtectInfoCallback callback);

    void loadUsersByPhone(String phone, UserListCallback callback);

    void loadDeviceStatus(Device device, DeviceStatusCallback callback);

    void loadDevice(Device device, DeviceCallback callback);

    void loadDeviceAlarm(Device device,DeviceAlarmCallback callback);
    /**
     * In the presenter these three are aliases for loadDeviceAlarm, loadDeviceStatus and
     * loadDevice.
     */
    void queryDevice(Device device, DeviceAlarmCallback callback);
    void openAlarm(Device device, DeviceStatusCallback callback);
    void closeAlarm(Device device, DeviceCallback callback);
}
