package app.device;

/**
 * Device list replies of the older device screens: the list, then onNoDevice when it is empty;
 * onError instead when the request failed. Screens override the replies they use.
 */
public interface DeviceListCallback extends app.devicelist.DeviceListCallback {

    default void onNoDevice() {
    }

    default void onError() {
    }
}
