/*
 * Runs once a second on the service's handler, passing the recorder's current record to the record
 * listener; it schedules the next tick before reading, so a failing read still keeps the cycle
 * going.
 */
package com.valmetor.partner;

class CyclePoller implements Runnable {
    final CycleService service;

    CyclePoller(CycleService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // 每秒重新执行一次
            service.handler.postDelayed(this, 1000);
            service.recordListener.onRecord(service.recorder.getRecord());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
