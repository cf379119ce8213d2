// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
    final MKPlanNode start;
    final MKRoutePlan plan;

    MKWalkingRouteResult(MKPlanNode start, MKRoutePlan plan) {
        this.start = start;
        this.plan = plan;
    }

    /**
     * The index is ignored and the one plan is always returned, unlike Baidu's list of plans.
     */
    public MKRoutePlan getPlan(int index) {
        return plan;
    }

    public MKPlanNode getStart() {
        return start;
    }
}
