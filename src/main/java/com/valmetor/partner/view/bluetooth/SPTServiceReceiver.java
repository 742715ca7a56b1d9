/*
 * Receiver used by SPTService: on an ACL disconnect it shows a toast and sends the service's own
 * disconnect broadcast for other components to pick up.
 */
package com.valmetor.partner.view.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmetor.partner.util.ToastUtil;

class SPTServiceReceiver extends BroadcastReceiver {
    final SPTService service;

    SPTServiceReceiver(SPTService sptService) {
        super();
        service = sptService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Discovery broadcasts are ignored here, and the state-changed branch does nothing.
        if (!"android.bluetooth.device.action.FOUND".equals(action) && !"android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
            if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                ToastUtil.show(context, "设备已经断开链接");
                // Listeners must register for exactly this action string to learn of the
                // disconnect.
                service.sendBroadcast(new Intent("com.valmetor.partner.com.shuhua.opp.com.shuhua.opp.geninefit.blue.geninefit.blue.DISCONNECTED"));
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            }
        }

    }
}
