/*
 * Handles the reply to a request for comment replies. It logs the raw JSON, parses it through
 * CommentListType into a page of ForumComment lists, and passes that to the handler's
 * loadComments.
 */
package forum.net;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class CommentListCallback implements Callback.CommonCallback<String> {
    final ForumApiImpl api;
    final CommentListListener listener;

    CommentListCallback(ForumApiImpl api,CommentListListener listener) {
        this.api=api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        MoguPageData data = new GsonBuilder().create().fromJson(s.toString(), new CommentListType(this).getType());
        api.handler.loadComments(data, listener);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Only the trace is printed here; the CommentListListener is not called on error or
        // cancel.
        throwable.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    @Override
    public void onFinished() {

    }
}
