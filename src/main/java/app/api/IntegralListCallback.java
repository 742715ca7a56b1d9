/*
 * A string callback that ties one ApiModelImpl to one IntegralListListener. On success, the
 * model's view receives the parsed list reply with that listener, which this class never calls
 * itself.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Integral;

import java.util.List;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

/**
 * Parses the reply and passes it through the model's view. Errors and cancels are only printed.
 */
class IntegralListCallback implements Callback.CommonCallback<String> {
    final ApiModelImpl model;
    final IntegralListListener listener;

    IntegralListCallback(ApiModelImpl m, IntegralListListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    @Override
    public void onError(Throwable e, boolean b) {
        e.printStackTrace();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(response);
        // The Type comes from an IntegralListType built with this callback rather than from an
        // inline TypeToken, and the result is typed MoguData<List<Integral>>.
        MoguData<List<Integral>> dm = new GsonBuilder().create().fromJson(response, new IntegralListType(this).getType());
        model.view.onIntegralList(dm, listener);
    }
}
