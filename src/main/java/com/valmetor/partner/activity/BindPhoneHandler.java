/*
 * Runs the verification-code button countdown for BindPhoneActivity; only messages whose what is 9
 * are handled, and any other code is ignored.
 */
package com.valmetor.partner.activity;

import android.os.Handler;
import android.os.Message;

class BindPhoneHandler extends Handler{

    final BindPhoneActivity activity;

    BindPhoneHandler(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 9:
                // countdown is only read here. While it is positive, countdownRunnable is posted
                // again after 1000 ms and the label shows the count, e.g. 获取验证码(5).
                if (activity.countdown > 0){
                    activity.handler.postDelayed(activity.countdownRunnable,1000);
                    activity.bt_code.setText("获取验证码(" + activity.countdown +")");
                }else{
                    activity.bt_code.setClickable(true);
                    activity.bt_code.setText("获取验证码");
                }
                break;
        }
    }
}
