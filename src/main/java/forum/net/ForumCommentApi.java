/*
 * Subset of ForumApi without requestForum and requestInform; ForumRepository implements it by
 * delegating each method to a ForumApiImpl.
 */
package forum.net;

import com.valmetor.partner.bean.ForumComment;

public interface ForumCommentApi {
    void requestComment(ForumComment comment, ReplyCallback callback);

    void requestAds(Integer seat, AdListListener listener);

    void requestForumPage(Integer page, ForumPageListener listener);

    void requestComments(Integer id, Integer page, CommentListListener listener);

    void requestCommentPage(Integer id, Integer page, CommentPageListener listener);
}
