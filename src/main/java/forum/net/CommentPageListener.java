/*
 * Receives a parsed page of forum replies from ForumRepository.loadCommentPage.
 */
package forum.net;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

public interface CommentPageListener {
    void onCommentPageLoaded(MoguPageData<List<ForumComment>> data);
}
