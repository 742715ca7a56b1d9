/*
 * Subclassing TypeToken keeps the full MoguData<Device> type at runtime so Gson can parse into it.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class DeviceQueryTypeToken extends TypeToken<MoguData<Device>> {

	final DeviceQueryCallback callback;

	DeviceQueryTypeToken(DeviceQueryCallback context) {
		this.callback = context;
	}

}
