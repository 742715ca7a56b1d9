/*
 * Passes the phone number carried by each received broadcast to one listener.
 */
package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the "phone bound" broadcast (com.valmetor.partner.bindphone.success, extra "number")
 * to its listener.
 */
public class BindPhoneReceiver extends BroadcastReceiver {

    public interface BindPhoneListener {
        void onPhoneBound(String phone);
    }

    BindPhoneListener listener;

    public BindPhoneReceiver(BindPhoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            // getStringExtra gives null when the broadcast has no "number" extra, and the listener
            // receives that null as it is.
            listener.onPhoneBound(intent.getStringExtra("number"));
        }
    }
}
