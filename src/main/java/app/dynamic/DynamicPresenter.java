/*
 * Declares the requests that topic and friend-feed screens make; each answers later through the
 * callback passed with it, not through a return value.
 */
package app.dynamic;

import com.valmetor.partner.bean.Comment;
import com.valmetor.partner.bean.FriendsComment;
import com.valmetor.partner.bean.FriendsDynamic;

/**
 * Topics, friend dynamics, their comments and praises on the HTTP backend.
 */
public interface DynamicPresenter {
    void loadTopics(int page, double latitude, double longitude, int type, TopicListCallback callback);

    void loadComments(Integer topicId, int page, CommentListCallback callback);

    void commentTopic(Comment comment, CommentCallback2 callback);

    void loadDynamics(int page, double latitude, double longitude, int type, DynamicListCallback callback);

    /**
     * Takes no position: loads only the current user's own dynamics.
     */
    void loadDynamics(int page, DynamicListCallback callback);

    /**
     * Reports the raw status code, whereas cancelPraise reports only success.
     */
    void praise(Integer dynamicId, CancelPraiseRequest callback);

    void cancelPraise(Integer dynamicId, CancelPraiseCallback callback);

    void comment(FriendsComment comment, CommentCallback2 callback);

    void publish(FriendsDynamic dynamic, PublishCallback callback);
}
