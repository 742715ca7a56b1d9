// Stand-in for the AMap SDK (map renderer and vendor servers are not available here).
package com.amap.api.maps.model;

import java.util.List;

/** A circle the stand-in map holds in its list. */
public final class Circle {
    private final List<Circle> owner;
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options, List<Circle> owner) {
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
