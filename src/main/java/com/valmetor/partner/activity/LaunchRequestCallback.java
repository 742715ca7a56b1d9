/*
 * Callback for a string request made by the launch screen. A successful result is ignored, and
 * errors and cancellations only print their stack traces.
 */
package com.valmetor.partner.activity;

import org.xutils.common.Callback;

class LaunchRequestCallback implements Callback.CommonCallback<String> {
    final LanuchActivity activity;
    LaunchRequestCallback(LanuchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(CancelledException cex) {
        cex.printStackTrace();
    }

    @Override
    public void onFinished() {

    }
}
