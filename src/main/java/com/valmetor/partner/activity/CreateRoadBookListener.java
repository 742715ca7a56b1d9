/*
 * Turns an AMap WalkPath into a CycleLine: title from the start and end texts, distance from the
 * path, start coordinates from startPoint, then every polyline point of every step in order. A
 * progress dialog is shown before LineRequest.createLine, and the new LineRequest is kept on the
 * activity.
 */
package com.valmetor.partner.activity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.CycleLine;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.MoguDialog;

import java.util.ArrayList;
import java.util.List;

import app.roadbook.LineRequest;

/**
 * "创建路书" confirmed: saves the searched walk route as the user's road book. The reply goes to
 * RoadBookActivity.onResponse, which then uploads a screenshot of the map.
 */
class CreateRoadBookListener implements MoguDialog.OnDialogButtonListener {

    final RoadBookActivity activity;
    final WalkPath walkPath;

    CreateRoadBookListener(RoadBookActivity activity, WalkPath walkPath) {
        this.activity = activity;
        this.walkPath = walkPath;
    }

    @Override
    public void onConfirm() {
        CycleLine line = new CycleLine();
        line.setUid(new UserInfo().getId());
        line.setTitle(activity.startText + "-" + activity.endText);
        // The path's distance is widened to double for the line.
        line.setDistance((double) walkPath.getDistance());
        line.setStartLatitude(activity.startPoint.getLatitude());
        line.setStartLongitude(activity.startPoint.getLongitude());
        List<Coordinate> points = new ArrayList<Coordinate>();
        // Steps are walked in order and each step's polyline appended whole, so the list runs from
        // the start of the route to its end.
        for (WalkStep step : walkPath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(new Coordinate(point.getLatitude(), point.getLongitude()));
            }
        }
        line.setLineList(points);
        activity.showProgressDialog(R.string.progress_dialog_message);
        activity.lineApi = new LineRequest();
        activity.lineApi.createLine(line, activity);
    }

    @Override
    public void onCancel() {
    }
}
