package app.cooperation;

import com.valmetor.partner.bean.CooperationStore;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Carries the generic response type for JSON parsing.
class StoreTypeToken extends TypeToken<MoguData<List<CooperationStore>>> {
	/**
	 * The extends clause sets the parse target type. The parent is stored but never read here.
	 */
	final StoreRequestCallback parent;

	StoreTypeToken(StoreRequestCallback parent) {
		this.parent = parent;
	}
}
