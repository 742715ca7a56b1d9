/*
 * Ticks the bind-phone countdown down by one and signals the activity's handler with message 9
 * after each tick.
 */
package com.valmetor.partner.activity;

class BindPhoneCountdownTask implements Runnable {
    final BindPhoneActivity activity;

    BindPhoneCountdownTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        // The handler, not this task, reacts to the new count.
        activity.handler.sendEmptyMessage(9);
    }
}
