// Stand-in for the AMap SDK (map renderer and vendor servers are not available here).
package com.amap.api.maps.model;

import java.util.List;

/** A marker the stand-in map holds in its list; it keeps the options it was added with. */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Runnable onChange;
    private LatLng position;
    private String title;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
        this.options = options;
        this.owner = owner;
        this.onChange = onChange;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }

    /** Opens this marker's info window; as in the SDK only one is open at a time. */
    public void showInfoWindow() {
        for (Marker other : owner) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
        onChange.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        infoWindowShown = false;
        owner.remove(this);
        onChange.run();
    }

    public void destroy() {
        remove();
    }
}
