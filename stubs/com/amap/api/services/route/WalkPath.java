// Stand-in for the AMap SDK (search servers are not available here).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath {
    private List<WalkStep> steps = new ArrayList<WalkStep>();
    private float distance;

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
