/*
 * Gson type token for the same paged ForumComment list type as CommentListType, kept as a separate
 * subclass that holds a CommentPageCallback.
 */
package forum.net;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for JSON parsing.
class CommentPageType extends TypeToken<MoguPageData<List<ForumComment>>> {
    final CommentPageCallback callback;

    CommentPageType(CommentPageCallback callback) {
        this.callback = callback;
    }
}
