/*
 * Parses the JSON reply of an ad request via AdListType into MoguData of an Ad list, then hands it
 * with the listener to the ForumApiImpl's handler.
 */
package forum.net;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class AdListCallback implements Callback.CommonCallback<String> {
    final ForumApiImpl api;
    final AdListListener listener;

    AdListCallback(ForumApiImpl api,AdListListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        // Gson needs the full generic type from AdListType to build the nested list.
        MoguData data = new GsonBuilder().create().fromJson(s.toString(), new AdListType(this).getType());
        api.handler.loadAds(data, listener);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Errors and cancels only print a trace; the AdListListener is not called.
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
