/*
 * A string callback that ties one ApiModelImpl to one IntegralListener. On success, the model's
 * view gets the parsed reply together with that listener, so this class never calls the listener
 * itself.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * Parses the reply and passes it through the model's view. Errors and cancels are only printed.
 */
class IntegralCallback implements Callback.CommonCallback<String> {
    final ApiModelImpl model;
    final IntegralListener listener;

    IntegralCallback(ApiModelImpl m, IntegralListener l) {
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
        // The anonymous TypeToken subclass keeps the generic type MoguData<Integral> at runtime,
        // so data parses as Integral; a malformed reply throws out of onSuccess.
        MoguData<Integral> dm = new GsonBuilder().create().fromJson(response, new TypeToken<MoguData<Integral>>() {
        }.getType());
        model.view.onIntegral(dm, listener);
    }
}
