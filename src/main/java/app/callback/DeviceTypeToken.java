/*
 * Captures the generic type MoguData<Device> for DeviceCallback2, since a plain class literal
 * would lose the Device argument.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class DeviceTypeToken extends TypeToken<MoguData<Device>> {

	final DeviceCallback2 callback;

	DeviceTypeToken(DeviceCallback2 context) {
		this.callback = context;
	}

}
