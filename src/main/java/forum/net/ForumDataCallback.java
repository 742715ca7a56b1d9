/*
 * Handles the reply to adding a forum post. It logs the JSON, parses it through ForumDataType into
 * MoguData of Forum, and hands it with the listener to the handler's loadForum.
 */
package forum.net;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class ForumDataCallback implements Callback.CommonCallback<String> {
    final ForumApiImpl apiImpl;
    final ForumListener listener;

    ForumDataCallback(ForumApiImpl apiImpl, ForumListener listener) {
        this.apiImpl = apiImpl;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        MoguData<Forum> data = new GsonBuilder().create().fromJson(s.toString(), new ForumDataType(this).getType());
        apiImpl.handler.loadForum(data, listener);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Errors and cancels only print a trace; the ForumListener is not called.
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
