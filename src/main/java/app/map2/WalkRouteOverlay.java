/*
 * Draws a walking route from a WalkPath on the map. Each step's own polyline is drawn, plus
 * connector segments that join the start point to the first step, bridge gaps between consecutive
 * steps and join the last step to the end point. Every line goes into the inherited polylines list
 * so clear can remove it. The start and end markers are added last.
 */
package app.map2;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

/**
 * 用于显示步行线路的类
 */

public class WalkRouteOverlay extends RouteOverlay {

    private WalkPath walkPath;

    /**
     * The endpoints are converted once here; nothing is drawn until addToMap is called.
     */
    public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
                            LatLonPoint start, LatLonPoint end) {
        super(context);
        this.map = amap;
        this.walkPath = path;
        startPoint = CoordinateUtils.toLatLng(start);
        endPoint = CoordinateUtils.toLatLng(end);
    }

    public void addToMap() {
        List<WalkStep> steps = walkPath.getSteps();
        // An empty step list draws no lines, but the markers are still added.
        for (int i = 0; i < steps.size(); i++) {
            WalkStep step = steps.get(i);
            // Each step's polyline must hold at least one point, since get(0) throws on an empty
            // one.
            LatLng firNode = CoordinateUtils.toLatLng(step.getPolyline().get(0));
            // Example with three steps: i=0 draws start→step0 and the gap to step1; i=1 draws only
            // the gap to step2; i=2 takes the else branch and draws step2's last point→end. With a
            // single step only the else branch runs, so no start connector is drawn.
            if (i < steps.size() - 1) {
                if (i == 0) {
                    Polyline startLine = map.addPolyline((new PolylineOptions())
                            .add(startPoint, firNode).color(getLineColor())
                            .width(getLineWidth()));
                    polylines.add(startLine);
                }
                LatLng endNodePre = CoordinateUtils.toLatLng(
                        step.getPolyline().get(step.getPolyline().size() - 1));
                LatLng firNodeNext = CoordinateUtils.toLatLng(
                        steps.get(i + 1).getPolyline().get(0));
                // Equal points need no connector, so a bridge is drawn only across a real gap.
                if (!endNodePre.equals(firNodeNext)) {
                    Polyline subLine = map.addPolyline((new PolylineOptions())
                            .add(endNodePre, firNodeNext)
                            .color(getLineColor())
                            .width(getLineWidth()));
                    polylines.add(subLine);
                }
            } else {
                LatLng endNodePre = CoordinateUtils.toLatLng(
                        step.getPolyline().get(step.getPolyline().size() - 1));
                Polyline endLine = map.addPolyline((new PolylineOptions())
                        .add(endNodePre, endPoint)
                        .color(getLineColor()).width(getLineWidth()));
                polylines.add(endLine);
            }
            // The step's own line is added after its connectors, for every step including the
            // last.
            Polyline polyline = map.addPolyline((new PolylineOptions())
                    .addAll(CoordinateUtils.toLatLngList(step.getPolyline()))
                    .color(getLineColor()).width(getLineWidth()));
            polylines.add(polyline);
        }
        addMarkers();
    }

    /**
     * Subclasses can override this to change the thickness; every polyline in addToMap reads it.
     */
    protected float getLineWidth() {
        return 18f;
    }

}
