/*
 * Front end for forum data. Request methods forward to a ForumApiImpl, and the load and deliver
 * methods take the parsed replies from that ForumApiImpl's callbacks and pass them straight to the
 * caller's listener. Data goes from here to ForumApiImpl, then ApiClient, then a callback, back
 * into this repository, and finally to the listener. No state is kept besides the delegate, and
 * each listener travels with its own request instead of being stored.
 */
package forum.net;

import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.ForumInform;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

public class ForumRepository implements ForumResponseHandler, ForumCommentApi {
    /**
     * Passing this during field initialization makes this repository the handler that every
     * ForumApiImpl callback reports to.
     */
    private ForumApi delegate = new ForumApiImpl(this);

    public void requestForum(Forum forum, ForumListener listener) {
        delegate.requestForum(forum, listener);
    }

    @Override
    public void requestForumPage(Integer page, ForumPageListener l) {
        delegate.requestForumPage(page, l);
    }

    @Override
    public void requestCommentPage(Integer id, Integer page, CommentPageListener l) {
        delegate.requestCommentPage(id, page, l);
    }

    @Override
    public void requestComment(ForumComment comment,ReplyCallback callback) {
        delegate.requestComment(comment,callback);
    }

    @Override
    public void requestComments(Integer id, Integer page, CommentListListener listener) {
        delegate.requestComments(id, page, listener);
    }

    @Override
    public void loadForum(MoguData<Forum> data, ForumListener listener) {
        listener.onForumLoaded(data);
    }

    @Override
    public void loadForumPage(MoguPageData<List<Forum>> data, ForumPageListener listener) {
        listener.onForumPageLoaded(data);
    }

    @Override
    public void loadCommentPage(MoguPageData<List<ForumComment>> data, CommentPageListener listener) {
        listener.onCommentPageLoaded(data);
    }

    @Override
    public void deliverComment(MoguPageData<ForumComment> data, ReplyCallback callback) {
        // Signals success without reading data, so the parsed reply body never reaches the
        // ReplyCallback.
        callback.onReplySuccess();
    }

    @Override
    public void loadComments(MoguPageData<List<ForumComment>> data, CommentListListener listener) {
        listener.onCommentsLoaded(data);
    }

    @Override
    public void requestAds(Integer seat, AdListListener listener) {
        delegate.requestAds(seat, listener);
    }

    @Override
    public void loadAds(MoguData<List<Ad>> data, AdListListener listener) {
        listener.onAdsLoaded(data);
    }

    public void requestInform(ForumInform inform, InformListener listener) {
        delegate.requestInform(inform, listener);
    }

    @Override
    public void loadInform(MoguData<ForumInform> data, InformListener listener) {
        listener.onInformLoaded(data,listener);
    }
}
