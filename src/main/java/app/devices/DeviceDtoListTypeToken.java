/*
 * Keeps the full MoguData<List<DeviceDTO>> type for Gson so DeviceDtoListCallback gets DeviceDTO
 * elements, not maps.
 */
package app.devices;

import com.valmetor.partner.bean.DeviceDTO;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class DeviceDtoListTypeToken extends TypeToken<MoguData<List<DeviceDTO>>> {

	final DeviceDtoListCallback callback;

	DeviceDtoListTypeToken(DeviceDtoListCallback context) {
		this.callback = context;
	}

}
