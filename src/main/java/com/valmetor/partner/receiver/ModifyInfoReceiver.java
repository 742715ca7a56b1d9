package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands profile, fans and club change broadcasts to its callback, which looks at the action.
 */
public class ModifyInfoReceiver extends BroadcastReceiver {

    public interface ModifyInfoCallback {
        void apply(Intent intent);
    }

    ModifyInfoCallback callback;

    public ModifyInfoReceiver(ModifyInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.apply(intent);
        }
    }
}
