/*
 * TypeToken subclass whose getType returns MoguData<Device> with its type argument intact, for
 * DeviceStatusCallback2's Gson parse.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class DeviceStatusTypeToken extends TypeToken<MoguData<Device>> {

	final DeviceStatusCallback2 callback;

	DeviceStatusTypeToken(DeviceStatusCallback2 context) {
		this.callback = context;
	}

}
