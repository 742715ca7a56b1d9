/*
 * Handles replies that need no parsing. A success goes to the debug log, errors and cancels are
 * printed, and nothing is forwarded to the view or to any listener.
 */
package app.api;

import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

class LogResponseCallback implements Callback.CommonCallback<String> {
    final ApiModelImpl model;

    LogResponseCallback(ApiModelImpl m) {
        model = m;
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
    }
}
