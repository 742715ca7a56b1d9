/*
 * Gives Gson the full MoguData<DeviceProtect> type for ProtectCallback2, which erasure would
 * otherwise reduce to raw MoguData.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class ProtectTypeToken2 extends TypeToken<MoguData<DeviceProtect>> {

	final ProtectCallback2 callback;

	ProtectTypeToken2(ProtectCallback2 context) {
		this.callback = context;
	}

}
