/*
 * Carries the MoguData<List<DeviceType>> type to Gson so each list element is built as a
 * DeviceType for DeviceTypeListCallback.
 */
package app.devices;

import com.valmetor.partner.bean.DeviceType;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class DeviceTypeListTypeToken extends TypeToken<MoguData<List<DeviceType>>> {

	final DeviceTypeListCallback callback;

	DeviceTypeListTypeToken(DeviceTypeListCallback context) {
		this.callback = context;
	}

}
