/*
 * Handles the reply to a paged forum list request. The logged JSON is parsed through ForumPageType
 * into a page of Forum lists and passed to the handler's loadForumPage.
 */
package forum.net;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class ForumPageCallback implements Callback.CommonCallback<String> {
    final ForumApiImpl api;
    final ForumPageListener listener;

    ForumPageCallback(ForumApiImpl api,ForumPageListener listener) {
        this.api=api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        MoguPageData data = new GsonBuilder().create().fromJson(s.toString(), new ForumPageType(this).getType());
        api.handler.loadForumPage(data, listener);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Nothing reaches the ForumPageListener on error or cancel; only the trace is printed.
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
