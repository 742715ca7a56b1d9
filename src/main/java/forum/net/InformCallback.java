/*
 * Handles the reply to a ForumInform submission. It logs the JSON, parses it through InformType
 * into MoguData of ForumInform, and passes it with the listener to the handler's loadInform.
 */
package forum.net;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class InformCallback implements Callback.CommonCallback<String> {
    final ForumApiImpl api;
    final InformListener listener;

    InformCallback(ForumApiImpl api, InformListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        MoguData data = new GsonBuilder().create().fromJson(s.toString(), new InformType(this).getType());
        api.handler.loadInform(data, listener);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Only the trace is printed; the InformListener is not told of the failure.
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
