/*
 * Gson type token for a paged list of ForumComment; the stored callback field plays no part in the
 * captured type.
 */
package forum.net;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for JSON parsing.
class CommentListType extends TypeToken<MoguPageData<List<ForumComment>>> {
    final CommentListCallback callback;

    CommentListType(CommentListCallback callback) {
        this.callback=callback;
    }
}
