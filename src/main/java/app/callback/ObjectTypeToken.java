/*
 * Holds the MoguData<Object> type so Gson can build the envelope for ObjectCallback.
 */
package app.callback;

import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class ObjectTypeToken extends TypeToken<MoguData<Object>> {

	final ObjectCallback callback;

	ObjectTypeToken(ObjectCallback context) {
		this.callback = context;
	}

}
