package app.device;

import com.amap.api.maps.AMap;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.Device;

import java.util.ArrayList;

import app.callback.DeviceController;

/**
 * Device calls of the older device screens (anti-theft hub, bracelet settings, my devices, track
 * follow) on top of the device controller; results come back through the callback passed in.
 */
public interface DevicePresenter extends DeviceController {

    /** Devices matching the query (user, type, model). */
    void loadDevices(Device query, DeviceListCallback callback);

    /** The signed-in user's devices. */
    void loadDevices(DeviceListCallback callback);

    /** The devices matching the given device. */
    void fetchDevice(Device device, DeviceListCallback callback);

    /** Hands the screen the signed-in user's devices. */
    void setCallback(DeviceListCallback callback);

    /** Hands the view the signed-in user's devices. */
    void attach(DeviceListCallback view);

    /** The followed device's track. */
    void loadTrack(TrackCallback callback);

    /** Ends following the device (the protection the user started). */
    void stopFollow(TrackCallback callback);

    void drawTrack(AMap map, ArrayList<Coordinate> coordinates);

    /** Drops the replies still to come. */
    void cancel();
}
