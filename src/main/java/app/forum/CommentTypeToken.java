package app.forum;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

// Carries the generic response type for JSON parsing.
class CommentTypeToken extends TypeToken<MoguData<ForumComment>> {
	/**
	 * The extends clause fixes the parse type. The parent is stored but never read.
	 */
	final CommentCallback parent;

	CommentTypeToken(CommentCallback parent) {
		this.parent = parent;
	}
}
