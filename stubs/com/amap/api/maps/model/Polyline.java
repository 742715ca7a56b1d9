// Stand-in for the AMap SDK (map renderer and vendor servers are not available here).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polyline the stand-in map holds in its list. */
public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
        this.points = new ArrayList<LatLng>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
