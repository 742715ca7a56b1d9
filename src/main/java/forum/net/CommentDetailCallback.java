package forum.net;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

/**
 * Handles the reply to a posted comment. On error or cancel a trace is printed and the
 * ReplyCallback is told that the reply failed.
 */
class CommentDetailCallback implements Callback.CommonCallback<String> {
    final ForumApiImpl api;
    final ReplyCallback listener;

    CommentDetailCallback(ForumApiImpl api, ReplyCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        // Parsed as page data holding one ForumComment, as CommentDetailType declares.
        MoguPageData data = new GsonBuilder().create().fromJson(s.toString(), new CommentDetailType(this).getType());
        api.handler.deliverComment(data, listener);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        throwable.printStackTrace();
        listener.onReplyFailed();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
        listener.onReplyFailed();
    }

    @Override
    public void onFinished() {

    }
}
