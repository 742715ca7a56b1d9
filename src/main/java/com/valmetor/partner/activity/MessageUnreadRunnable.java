/*
 * Moves the activity's pageNumber forward by one and asks the presenter for that page, so two runs
 * load two successive pages.
 */
package com.valmetor.partner.activity;

class MessageUnreadRunnable implements Runnable {
    final MessageActivity activity;
    final int position;
    MessageUnreadRunnable(MessageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.pageNumber = activity.pageNumber + 1;
        activity.presenter.loadPage(activity.pageNumber);
    }
}
