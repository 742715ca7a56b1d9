package com.valmetor.partner.view.bluetooth;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Forwards each new text message (what 1, obj = its body, from the SMS observer) to the device
 * as a T3 frame and lists it.
 */
class CommunicatHandler extends Handler {
    final CommunicatActivity activity;

    CommunicatHandler(CommunicatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || msg.obj == null) {
            return;
        }
        try {
            // The observer gives no sender number, so that field stays empty.
            String frame = activity.buildSignString(activity.deviceSign) + ":T3,1||"
                    + URLEncoder.encode(msg.obj.toString(), "UTF-8") + "}";
            if (activity.writer != null) {
                activity.writer.write(frame.getBytes());
            }
            activity.messages.add(new ChatMessage(frame, false));
            activity.messageAdapter.notifyDataSetChanged();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
