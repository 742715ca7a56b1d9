/*
 * Sends one heartbeat for the shared service through DevicePresenterImpl, then reposts the
 * service's refreshRunnable on the service handler, so the periodic refresh keeps being scheduled
 * after every run.
 */
package com.valmetor.partner;

import app.callback.DevicePresenterImpl;

class HeartBeatTask implements Runnable {

    final MoguService service;

    HeartBeatTask(MoguService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            new DevicePresenterImpl().sendHeartBeat(service);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posts refreshRunnable again in 20 s (1000 * 20 ms), even if sendHeartBeat
            // throws.
            service.handler.postDelayed(service.refreshRunnable, 1000 * 20);
        }

    }

}
