// Stand-in for the AMap SDK (map renderer and vendor servers are not available here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** A camera change; the stand-in map applies it to its current position. */
public final class CameraUpdate {
    final CameraPosition position;
    final LatLng target;
    final Float zoom;
    final float zoomBy;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom, float zoomBy, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition applyTo(CameraPosition current, int widthPx, int heightPx) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double spanLng = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
            double spanLat = Math.max(1e-6, bounds.northeast.latitude - bounds.southwest.latitude);
            double w = Math.max(1, widthPx - 2 * padding);
            double h = Math.max(1, heightPx - 2 * padding);
            double zLng = Math.log(w * 360 / (256 * spanLng)) / Math.log(2);
            // Latitude span is treated as linear degrees, not Mercator, so the fit is only
            // approximate; the SDK fits the bounds in projected coordinates.
            double zLat = Math.log(h * 180 / (256 * spanLat)) / Math.log(2);
            float z = (float) Math.max(3, Math.min(19, Math.min(zLng, zLat)));
            return new CameraPosition(center, z, current.tilt, current.bearing);
        }
        LatLng t = target != null ? target : current.target;
        float z = zoom != null ? zoom : current.zoom + zoomBy;
        z = Math.max(3, Math.min(19, z));
        return new CameraPosition(t, z, current.tilt, current.bearing);
    }
}
