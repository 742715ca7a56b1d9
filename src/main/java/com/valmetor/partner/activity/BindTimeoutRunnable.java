package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.util.ToastUtil;

/**
 * Ends the bind switch's wait when no reply came within the timeout.
 */
class BindTimeoutRunnable implements Runnable {
    final M2_UISetting_Activity activity;

    BindTimeoutRunnable(M2_UISetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        stopWaiting(activity);
        ToastUtil.show(activity, "连接超时");
    }

    /** Hides the progress, drops the pending timeout and lets the switch take taps again. */
    static void stopWaiting(M2_UISetting_Activity activity) {
        activity.handler.removeCallbacks(activity.timeoutRunnable);
        activity.progressBar2.setVisibility(View.GONE);
        activity.switchIcon.setClickable(true);
    }
}
