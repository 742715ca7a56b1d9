package com.valmetor.partner;

import android.os.Binder;

/**
 * What a client bound to LocationService gets: the service itself.
 */
public class LocationBinder extends Binder {

    final LocationService service;

    LocationBinder(LocationService service) {
        this.service = service;
    }

    public LocationService getService() {
        return service;
    }
}
