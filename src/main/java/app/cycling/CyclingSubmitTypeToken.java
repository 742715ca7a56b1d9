package app.cycling;

import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Carries the generic response type for JSON parsing.
class CyclingSubmitTypeToken extends TypeToken<MoguData<List<CyclingOrder>>> {
	/**
	 * The extends clause sets the parse target type. The parent is stored but never read here.
	 */
	final CyclingSubmitCallback parent;

	CyclingSubmitTypeToken(CyclingSubmitCallback parent) {
		this.parent = parent;
	}
}
