/*
 * Request operations for forum posts, forum pages, comments, ForumInform submissions and ads. Each
 * takes its input plus a listener, which ForumApiImpl's callbacks later reach through the response
 * handler.
 */
package forum.net;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.ForumInform;

public interface ForumApi {
    void requestForum(Forum forum, ForumListener listener);

    void requestComment(ForumComment comment,ReplyCallback callback);

    void requestInform(ForumInform inform, InformListener listener);

    void requestAds(Integer seat, AdListListener listener);

    void requestForumPage(Integer page, ForumPageListener listener);

    void requestComments(Integer id, Integer page, CommentListListener listener);

    void requestCommentPage(Integer id, Integer page, CommentPageListener listener);
}
