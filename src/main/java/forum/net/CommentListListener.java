/*
 * Receives a parsed page of comment replies from ForumRepository.loadComments.
 */
package forum.net;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

public interface CommentListListener {
    void onCommentsLoaded(MoguPageData<List<ForumComment>> data);
}
