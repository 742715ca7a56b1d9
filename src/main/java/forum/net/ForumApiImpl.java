/*
 * Sends each forum request through the ApiClient singleton and pairs it with a new callback object
 * that holds this instance and the caller's listener. When a reply arrives, the callback parses it
 * and calls the handler field, which routes the result to the listener. Every method catches
 * UnsupportedEncodingException from ApiClient and only prints it, so in that case no callback is
 * made and the listener never hears back.
 */
package forum.net;

import app.network.ApiClient;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.ForumInform;

import java.io.UnsupportedEncodingException;

public class ForumApiImpl implements ForumApi {
    /**
     * Package-private so the callback classes can reach it as api.handler; the constructor sets
     * it, and it is read only when a response arrives.
     */
    ForumResponseHandler handler;

    public ForumApiImpl(ForumResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void requestForum(Forum forum, ForumListener listener) {
        try {
            // A new ForumDataCallback per call ties each listener to its own request, so results
            // of separate requests are not mixed.
            ApiClient.getInstance().addForum(forum, new ForumDataCallback(this, listener));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestForumPage(Integer page, ForumPageListener listener) {
        try {
            ApiClient.getInstance().getForumsByPage(page, new ForumPageCallback(this, listener));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestCommentPage(Integer id, Integer page, CommentPageListener listener) {
        try {
            ApiClient.getInstance().getForumReplies(id, page, new CommentPageCallback(this, listener));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestComment(ForumComment comment,ReplyCallback callback) {
        try {
            ApiClient.getInstance().addForumComment(comment, new CommentDetailCallback(this, callback));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestComments(Integer id, Integer page, CommentListListener listener) {
        try {
            ApiClient.getInstance().getCommentReplies(id, page, new CommentListCallback(this, listener));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestAds(Integer seat, AdListListener listener) {
        try {
            ApiClient.getInstance().getAdBySeat(seat, new AdListCallback(this, listener));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestInform(ForumInform inform, InformListener listener) {
        try {
            ApiClient.getInstance().informForum(inform, new InformCallback(this, listener));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
