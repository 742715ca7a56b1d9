/*
 * Presenter that pairs request methods with result methods. Each request goes to a
 * DeviceRouteModelImpl together with the caller's callback, and the model's response handlers call
 * back into this object, which forwards the value to that same callback. The constructor creates
 * the model with this object as its result view, so each presenter owns exactly one model. The
 * result methods loadDeviceUsers and loadProtectList answer with onCancelled instead of data.
 * Several public methods are aliases that call another method here unchanged.
 */
package app.callback;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import app.drive.TextListener;
import com.valmetor.partner.LocationService;

import java.util.ArrayList;
import java.util.List;

public class DevicePresenterImpl implements DeviceController, DeviceResultView {

    /**
     * Set once in the constructor and never replaced; every request goes through it.
     */
    private DeviceRouteModel model;

    public DevicePresenterImpl() {
        // Passing this makes the model's handlers reach the deliver methods below.
        this.model = new DeviceRouteModelImpl(this);
    }

    @Override
    public void loadDeviceUsers3(DeviceUsersCallback callback) {
        // Sends the device-detail query; the parsed reply returns through deliverDeviceUsers.
        model.loadDeviceUsers(callback);
    }

    @Override
    public void loadDeviceUsers(DeviceUsersCallback callback) {
        // Reached when the warn-setting update from refreshDeviceUsers succeeds, so that refresh
        // ends in onCancelled rather than in a data delivery.
        callback.onCancelled();
    }

    @Override
    public void refreshDeviceUsers(DeviceUsersCallback callback) {
        // Sends the warn-setting update, not a detail query; see loadDeviceUsers for how it
        // completes.
        model.loadDeviceUsers2(callback);
    }

    @Override
    public void deliverDeviceUsers(MoguData<DeviceUserDomain> result, DeviceUsersCallback callback) {
        callback.deliver(result);
    }

    @Override
    public void loadProtect(ProtectCallback callback) {
        model.loadProtect(callback);
    }

    @Override
    public void loadProtectUpdate(ProtectCallback callback) {
        // Sends the protect query; ProtectDetailCallback answers through deliverProtectList, not
        // deliverProtectUpdate.
        model.loadProtectUpdate(callback);
    }

    @Override
    public void loadProtect(DeviceProtect deviceProtect, ProtectCallback callback) {
        // Reached only when startProtect returns a non-null payload.
        callback.deliver(deviceProtect);
    }

    @Override
    public void deliverProtectUpdate(DeviceProtect deviceProtect, ProtectCallback callback) {
        callback.deliverUpdate(deviceProtect);
    }

    @Override
    public void cancelProtect(ProtectCallback callback) {
        // The model's unbindProtect sends endProtect; completion arrives through loadProtectList
        // below.
        model.unbindProtect(callback);
    }

    @Override
    public void loadProtectList(ProtectCallback callback) {
        // Reached after endProtect succeeds, whatever status code it returned.
        callback.onCancelled();
    }

    @Override
    public void clear() {
        model.clear();
    }

    @Override
    public void resolveAddress(LatLonPoint point, TextListener listener) {
        // Reverse geocoding is asynchronous; the address arrives through deliverAddress only on
        // success.
        model.resolveAddress(point, listener);
    }

    @Override
    public void deliverAddress(String address, TextListener target) {
        target.onText(address);
    }

    @Override
    public void drawWalkRoute(final AMap map,List<LatLonPoint> route){
        model.drawWalkRoute(map, route);
    }

    @Override
    public void loadProtectInfo(ProtectInfoCallback callback) {
        model.loadProtectInfo(callback);
    }

    @Override
    public void loadProtectInfo(DeviceProtect deviceProtect, ProtectInfoCallback callback) {
        callback.deliver2(deviceProtect);
    }

    @Override
    public void loadProtectList2(ProtectCallback callback) {
        // The model's cancelProtect sends the queryProtectOpen request.
        model.cancelProtect(callback);
    }

    @Override
    public void deliverProtectList(MoguData<DeviceProtect> result, ProtectCallback callback) {
        callback.deliverResult(result);
    }

    @Override
    public void loadUsersByPhone(String phone, UserListCallback callback) {
        model.loadUsersByPhone(phone, callback);
    }

    public void sendDeviceCommand(String deviceId,String username,String password,CommandCallback callback){
        // Not part of DeviceController; the model sends these three values as the
        // delete-device-person request.
        model.sendDeviceCommand(deviceId, username, password, callback);
    }

    @Override
    public void loadDeviceStatus(Device device, DeviceStatusCallback callback) {
        model.loadDeviceStatus(device, callback);
    }

    @Override
    public void loadDevice(Device device, DeviceCallback callback) {
        model.loadDevice(device, callback);
    }

    @Override
    public void loadDeviceAlarm(Device device, DeviceAlarmCallback callback) {
        model.loadDeviceAlarm(device, callback);
    }

    @Override
    public void deliverUsers(ArrayList<User> userList, UserListCallback callback) {
        callback.deliver(userList);
    }

    @Override
    public void deliverCommandResult(MoguData<Object> result, CommandCallback callback) {
        callback.deliver(result);
    }

    public void drawCoordinateRoute(AMap map,List<Coordinate> coordinates){
        model.drawRouteFromCoordinates(map, coordinates);
    }

    @Override
    public void deliverDeviceStatus(MoguData<Device> result, DeviceStatusCallback callback) {
        callback.deliver(result);
    }

    @Override
    public void deliverDevice(MoguData<Device> result, DeviceCallback callback) {
        callback.deliver(result);
    }

    @Override
    public void deliverDeviceAlarm(MoguData<Device> result, DeviceAlarmCallback callback) {
        callback.deliver(result);
    }

    /**
     * Periodic refresh from the IM service: reloads the device detail into the given callback.
     */
    public void sendHeartBeat(DeviceUsersCallback callback) {
        // Same request as loadDeviceUsers3, so the reply arrives through deliverDeviceUsers.
        model.loadDeviceUsers(callback);
    }

    /**
     * Loads the device detail for the location service, which receives it as device data.
     */
    public void bindService(LocationService service) {
        // Each call makes a new LocationUsersCallback wrapping the given service.
        model.loadDeviceUsers(new LocationUsersCallback(service));
    }

    @Override
    public void queryDevice(Device device, DeviceAlarmCallback callback) {
        // Alias of loadDeviceAlarm, which sends queryGsensorOpen.
        loadDeviceAlarm(device, callback);
    }

    @Override
    public void openAlarm(Device device, DeviceStatusCallback callback) {
        // Alias of loadDeviceStatus, which sends openGsensor.
        loadDeviceStatus(device, callback);
    }

    @Override
    public void closeAlarm(Device device, DeviceCallback callback) {
        // Alias of loadDevice, which sends endGsensor.
        loadDevice(device, callback);
    }

    public void drawLine(AMap map, List<Coordinate> coordinates) {
        drawCoordinateRoute(map, coordinates);
    }

    public void searchAddress(LatLonPoint point, TextListener listener) {
        // searchAddress, requestAddress and queryByLocation all just call resolveAddress.
        resolveAddress(point, listener);
    }

    public void requestAddress(LatLonPoint point, TextListener listener) {
        resolveAddress(point, listener);
    }

    public void queryByLocation(LatLonPoint point, TextListener listener) {
        resolveAddress(point, listener);
    }
}
