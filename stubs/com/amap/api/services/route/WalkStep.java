// Stand-in for the AMap SDK (search servers are not available here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the polyline and distance; the SDK step also gives an instruction and road.
 */
public class WalkStep {
    private List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
    private float distance;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
