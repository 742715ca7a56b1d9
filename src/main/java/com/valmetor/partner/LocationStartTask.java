package com.valmetor.partner;

/**
 * Posted by LocationService.scheduleLocation: starts locating (once a client exists this does
 * nothing).
 */
class LocationStartTask implements Runnable {

    final LocationService service;

    LocationStartTask(LocationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startLocation();
    }
}
