/*
 * Converts the route-search LatLonPoint type into the map LatLng type, either one point or a whole
 * list, so search results can be drawn on the map.
 */
package app.map2;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class CoordinateUtils {
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Returns a new list in the same order as the input; an empty input gives an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
        for (LatLonPoint latLonPoint : latLonPoints) {
            latLngList.add(toLatLng(latLonPoint));
        }
        return latLngList;
    }

    /**
     * Public and non-final, so any caller can change it at run time.
     */
    public static int maxPoints = 2048;
}
