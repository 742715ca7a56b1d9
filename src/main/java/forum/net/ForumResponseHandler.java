/*
 * Receives parsed replies from the callback classes through ForumApiImpl.handler. Each method
 * pairs one result type with the listener given when the request was made, and ForumRepository
 * implements each one by forwarding to that listener.
 */
package forum.net;

import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.ForumInform;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

public interface ForumResponseHandler {
    void loadForum(MoguData<Forum> data, ForumListener listener);

    void loadForumPage(MoguPageData<List<Forum>> data, ForumPageListener listener);

    void loadCommentPage(MoguPageData<List<ForumComment>> data, CommentPageListener listener);

    void deliverComment(MoguPageData<ForumComment> data, ReplyCallback listener);

    void loadComments(MoguPageData<List<ForumComment>> data, CommentListListener listener);

    void loadAds(MoguData<List<Ad>> data, AdListListener listener);

    void loadInform(MoguData<ForumInform> data, InformListener listener);
}
