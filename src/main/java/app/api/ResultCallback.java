/*
 * Handles replies whose payload is ignored. It parses them as MoguData<Object> and calls the
 * view's notifyComplete only for status 200.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

class ResultCallback implements Callback.CommonCallback<String> {
    final CompleteListener listener;
    final ApiModelImpl model;

    ResultCallback(ApiModelImpl m, CompleteListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        cancelledException.printStackTrace();
    }

    @Override
    public void onError(Throwable t, boolean b) {
        t.printStackTrace();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(response.toString());
        MoguData<Object> dm = new GsonBuilder().create().fromJson(response.toString(), new ResultType(this).getType());
        // Other codes, errors and cancels never reach the CompleteListener, so a caller waiting on
        // it hears nothing when the request fails.
        if (dm.getStatuscode() == 200) {
            model.view.notifyComplete(listener);
        }
    }
}
