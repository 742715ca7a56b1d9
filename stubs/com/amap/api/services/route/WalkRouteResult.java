// Stand-in for the AMap SDK (search servers are not available here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Reads the start and target from the query it was built with.
 */
public class WalkRouteResult {
    private final RouteSearch.WalkRouteQuery query;
    private final List<WalkPath> paths;

    public WalkRouteResult(RouteSearch.WalkRouteQuery query, List<WalkPath> paths) {
        this.query = query;
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return query.getFromAndTo().getFrom();
    }

    public LatLonPoint getTargetPos() {
        return query.getFromAndTo().getTo();
    }
}
