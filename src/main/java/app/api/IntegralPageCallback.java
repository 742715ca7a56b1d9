/*
 * Parses the integral page reply and forwards it to the view whatever its status code. Failures
 * and cancels are only printed.
 */
package app.api;

import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import java.util.List;

import com.google.gson.GsonBuilder;

class IntegralPageCallback implements Callback.CommonCallback<String> {
    final ApiModelImpl model;
    final IntegralPageListener listener;

    IntegralPageCallback(ApiModelImpl m, IntegralPageListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        cancelledException.printStackTrace();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        // The prefix marks these replies in the debug log, apart from the other callbacks' output.
        LogUtil.logDebug("Integrate: " + result.toString());
        MoguPageData<List<Integral>> dm = new GsonBuilder().create().fromJson(result.toString(), new IntegralPageType(this).getType());
        // There is no status or null check, so non-200 pages reach the listener, which must
        // inspect the code.
        model.view.onIntegralPage(dm, listener);
    }
}
