/*
 * Handles the reply to a request for a page of forum replies. The JSON body is logged, parsed
 * through CommentPageType into a page of ForumComment lists, and passed with the listener to the
 * handler's loadCommentPage.
 */
package forum.net;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class CommentPageCallback implements Callback.CommonCallback<String> {
    final ForumApiImpl api;
    final CommentPageListener listener;

    CommentPageCallback(ForumApiImpl api, CommentPageListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        MoguPageData data = new GsonBuilder().create().fromJson(s.toString(), new CommentPageType(this).getType());
        api.handler.loadCommentPage(data, listener);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Failures stop here with a printed trace; the CommentPageListener hears nothing.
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
