/*
 * Receives the parsed device type list that DeviceApi relays after loadDeviceTypes.
 */
package app.devices;

import com.valmetor.partner.bean.DeviceType;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface DeviceTypeListListener {

	public void onDeviceTypes(MoguData<List<DeviceType>> moguData);

}
