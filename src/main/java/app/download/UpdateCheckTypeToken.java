/*
 * Gives Gson the MoguData<Object> type for UpdateCheckCallback; the data field gets Gson's default
 * types.
 */
package app.download;

import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class UpdateCheckTypeToken extends TypeToken<MoguData<Object>> {

	final UpdateCheckCallback callback;

	UpdateCheckTypeToken(UpdateCheckCallback context) {
		this.callback = context;
	}

}
