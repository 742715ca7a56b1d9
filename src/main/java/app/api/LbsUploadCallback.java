/*
 * Parses the reply to an uploaded location as MoguData<AmapLbs> and passes it through the view
 * whatever its status. Errors and cancels are only printed.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

class LbsUploadCallback implements Callback.CommonCallback<String> {
    final LbsUploadListener listener;
    final ApiModelImpl model;

    LbsUploadCallback(ApiModelImpl m, LbsUploadListener l) {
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
        LogUtil.logDebug(response.toString());
        MoguData<AmapLbs> dm = new GsonBuilder().create().fromJson(response.toString(), new LbsUploadType(this).getType());
        // The listener gets the result unchecked and must test the status code itself.
        model.view.onLbsUploaded(dm, listener);
    }
}
