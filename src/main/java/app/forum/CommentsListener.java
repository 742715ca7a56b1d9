/*
 * Receives the decoded reply of a comment request.
 */
package app.forum;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguData;

public interface CommentsListener {

    void onCommentsLoaded(MoguData<ForumComment> opinion);

}
