package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

// Carries the generic response type for JSON parsing.
class ForumTypeToken extends TypeToken<MoguData<Forum>> {
	/**
	 * The extends clause fixes the parse type. The parent is stored but never read.
	 */
	final ForumCallback parent;

	ForumTypeToken(ForumCallback parent) {
		this.parent = parent;
	}
}
