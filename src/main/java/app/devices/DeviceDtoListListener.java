/*
 * Receives the parsed device list envelope that DeviceApi relays after loadDevices.
 */
package app.devices;

import com.valmetor.partner.bean.DeviceDTO;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface DeviceDtoListListener {

	public void onDeviceList(MoguData<List<DeviceDTO>> moguData);

}
