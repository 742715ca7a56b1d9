/*
 * Starts device list and device type requests through ApiClient and relays the parsed replies to a
 * listener. Each constructor sets only one listener, so an instance built for device lists fits
 * only loadDevices and one built for types only loadDeviceTypes.
 */
package app.devices;

import com.valmetor.partner.bean.DeviceDTO;
import com.valmetor.partner.bean.DeviceType;
import com.valmetor.partner.bean.MoguData;

import app.network.ApiClient;

import java.util.List;

public class DeviceApi {

	DeviceDtoListListener dtoListener;

	public DeviceApi(DeviceDtoListListener listener) {
		this.dtoListener = listener;
	}

	DeviceTypeListListener typeListener;

	public DeviceApi(DeviceTypeListListener listener) {
		typeListener = listener;
	}

	public void loadDevices(int userId) {
		// Errors thrown while starting the request are printed and swallowed; no listener is told.
		try {
			ApiClient.getInstance().findDeviceByUserId(userId,
					new DeviceDtoListCallback(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadDeviceTypes() {
		try {
			ApiClient.getInstance().getDeviceTypes(
					new DeviceTypeListCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDeviceList(MoguData<List<DeviceDTO>> moguData) {
		dtoListener.onDeviceList(moguData);
	}

	public void onDeviceTypes(MoguData<List<DeviceType>> moguData) {
		typeListener.onDeviceTypes(moguData);
	}

}
