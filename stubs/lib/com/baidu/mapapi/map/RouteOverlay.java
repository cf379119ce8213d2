// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

import java.util.ArrayList;
import java.util.List;

/** A route drawn as a line through its steps. */
public class RouteOverlay extends Overlay {
    MKRoute route;

    public RouteOverlay(Activity activity, MapView mapView) {
    }

    public void setData(MKRoute route) {
        this.route = route;
    }

    List<OverlayItem> steps() {
        List<OverlayItem> steps = new ArrayList<>();
        for (int i = 0; i < route.getNumSteps(); i++) {
            steps.add(new OverlayItem(route.getStep(i).getPoint(), route.getStep(i).getContent(), ""));
        }
        return steps;
    }

    public int getLatSpanE6() {
        return MapView.span(steps(), true);
    }

    public int getLonSpanE6() {
        return MapView.span(steps(), false);
    }
}
