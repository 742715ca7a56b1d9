/*
 * Runs the button's volume refresh on this handler's thread for each message, whatever its what
 * code.
 */
package com.valmetor.partner.widget;

import android.os.Handler;
import android.os.Message;

class RecordButtonHandler extends Handler {
    final RecordButton button;

    RecordButtonHandler(RecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        button.refreshVolume();
    }
}
