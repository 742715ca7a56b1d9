package app.callback;

import com.valmetor.partner.LocationService;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

/**
 * Hands a device detail reply to the location service as device data; a cancel makes it idle.
 */
class LocationUsersCallback implements DeviceUsersCallback {

    final LocationService service;

    LocationUsersCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void deliver(MoguData<DeviceUserDomain> result) {
        service.onDeviceData(result);
    }

    @Override
    public void onCancelled() {
        service.onDeviceIdle();
    }
}
