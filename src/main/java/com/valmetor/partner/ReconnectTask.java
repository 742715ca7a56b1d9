package com.valmetor.partner;

/**
 * Started by ConnectTask after a connection ended: waits a moment, then connects again.
 */
class ReconnectTask implements Runnable {

    static final long DELAY_MILLIS = 5000;

    final ConnectTask connectTask;

    ReconnectTask(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DELAY_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        if (!connectTask.service.isDisconnected()) {
            connectTask.service.sendMessage(connectTask.port, connectTask.host);
        }
    }
}
