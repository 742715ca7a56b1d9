package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

import reflect.TypeToken;

class DeviceTypeToken extends TypeToken<MoguData<Device>> {

	final DeviceCallback2 callback;

	DeviceTypeToken(DeviceCallback2 context) {
		this.callback = context;
	}

}
