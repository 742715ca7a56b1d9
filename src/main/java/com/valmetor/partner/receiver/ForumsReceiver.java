/*
 * Forwards every broadcast it receives to one callback, without looking at the intent's contents.
 */
package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the "forum changed" broadcast (com.valmetor.partner.refresh.forum) to its callback.
 */
public class ForumsReceiver extends BroadcastReceiver {

    public interface ForumsCallback {
        void onForumsChanged();
    }

    /**
     * May be null; broadcasts are then dropped.
     */
    ForumsCallback callback;

    public ForumsReceiver(ForumsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onForumsChanged();
        }
    }
}
