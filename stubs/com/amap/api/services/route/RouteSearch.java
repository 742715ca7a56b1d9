// Stand-in for the AMap SDK (search servers are not available here).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Walking routes without the vendor server: one path, one straight step from start to end,
 * its length the great-circle distance. Delivered on the main looper with code 0, the success
 * code of the SDK generation this app was written for (it checks rCode == 0).
 */
public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final OnRouteSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                LatLonPoint from = query.getFromAndTo().getFrom();
                LatLonPoint to = query.getFromAndTo().getTo();
                float metres = AMapUtils.calculateLineDistance(
                        new LatLng(from.getLatitude(), from.getLongitude()),
                        new LatLng(to.getLatitude(), to.getLongitude()));
                // Only the polyline and the distance are set on this step. A step from the SDK
                // also carries the server's walking instruction and road name, which stay unset
                // here.
                WalkStep step = new WalkStep();
                step.setPolyline(new ArrayList<LatLonPoint>(Arrays.asList(from, to)));
                step.setDistance(metres);
                WalkPath path = new WalkPath();
                List<WalkStep> steps = new ArrayList<WalkStep>();
                steps.add(step);
                path.setSteps(steps);
                path.setDistance(metres);
                List<WalkPath> paths = new ArrayList<WalkPath>();
                paths.add(path);
                target.onWalkRouteSearched(new WalkRouteResult(query, paths), 0);
            }
        });
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * The mode argument is dropped here, while the SDK's WalkRouteQuery keeps it and returns
         * it from getMode.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }
}
