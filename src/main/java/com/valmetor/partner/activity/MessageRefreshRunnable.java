/*
 * When run, refreshes the message activity's mWrapperRecyclerView.
 */
package com.valmetor.partner.activity;

class MessageRefreshRunnable implements Runnable {
    final MessageActivity activity;
    MessageRefreshRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mWrapperRecyclerView.refresh();
    }
}
