package forum.net;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguPageData;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for JSON parsing.
class CommentDetailType extends TypeToken<MoguPageData<ForumComment>> {
    final CommentDetailCallback callback;

    /**
     * getType() depends only on the declared type argument, not on the stored callback.
     */
    CommentDetailType(CommentDetailCallback callback) {
        this.callback = callback;
    }
}
