// Stand-in for the AMap SDK (search servers are not available here).
package com.amap.api.services.geocoder;

import java.util.List;

/** The app never starts a forward geocode; this type only reaches its listeners' signatures. */
public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    public GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
