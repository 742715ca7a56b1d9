/*
 * Logs each broadcast it gets: for a phone state change the state and incoming number, for an
 * incoming SMS a fixed line, for any other action its name.
 */
package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.valmetor.partner.util.LogUtil;

/**
 * Watches phone-state and incoming-SMS broadcasts and logs them.
 */
public class MsgTelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.PHONE_STATE".equals(action)) {
            // Either extra may be missing; string concatenation then prints it as "null".
            LogUtil.logInfo("phone state: " + intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                    + " " + intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        } else if ("android.provider.Telephony.SMS_RECEIVED".equals(action)) {
            LogUtil.logInfo("sms received");
        } else {
            LogUtil.logInfo("broadcast: " + action);
        }
    }
}
