package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.PostsData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Carries the generic response type for JSON parsing.
class MorePostsTypeToken extends TypeToken<PostsData<List<Forum>>> {
	/**
	 * The extends clause fixes the parse type. The parent is stored but never read.
	 */
	final MorePostsCallback parent;

	MorePostsTypeToken(MorePostsCallback parent) {
		this.parent = parent;
	}
}
