// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Route searches answered by a route computed from their two points: straight from start to end,
 * its length in the steps' text; by bus, a ride over the middle half. A start that is not known
 * (no position yet) finds nothing.
 */
public class MKSearch {
    private MKSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /**
     * This stub answers from the two points alone and never asks Baidu's servers. Both city names
     * are ignored.
     */
    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        boolean found = known(start) && known(end);
        List<MKStep> steps = new ArrayList<>();
        if (found) {
            steps.add(new MKStep(start.pt, String.format("从起点出发，驾车直行约%.1f公里", kilometres(start.pt, end.pt))));
            steps.add(new MKStep(end.pt, "到达终点"));
        }
        MKDrivingRouteResult result = new MKDrivingRouteResult(start, new MKRoutePlan(new MKRoute(steps)));
        handler.post(() -> listener.onGetDrivingRouteResult(found ? result : null, found ? 0 : 100));
        return 0;
    }

    /**
     * This is also computed locally, and the city is ignored. The four stops are laid along the
     * straight line between the points, not taken from a real bus line.
     */
    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        boolean found = known(start) && known(end);
        List<OverlayItem> stops = new ArrayList<>();
        if (found) {
            double km = kilometres(start.pt, end.pt);
            stops.add(new OverlayItem(start.pt, "起点", ""));
            stops.add(new OverlayItem(between(start.pt, end.pt, 0.25), String.format("上车，乘坐公交约%.1f公里", km / 2), ""));
            stops.add(new OverlayItem(between(start.pt, end.pt, 0.75), "下车，步行至终点", ""));
            stops.add(new OverlayItem(end.pt, "终点", ""));
        }
        MKTransitRouteResult result = new MKTransitRouteResult(start, new MKTransitRoutePlan(stops));
        handler.post(() -> listener.onGetTransitRouteResult(found ? result : null, found ? 0 : 100));
        return 0;
    }

    private static GeoPoint between(GeoPoint a, GeoPoint b, double part) {
        return new GeoPoint((int) (a.getLatitudeE6() + (b.getLatitudeE6() - a.getLatitudeE6()) * part),
                (int) (a.getLongitudeE6() + (b.getLongitudeE6() - a.getLongitudeE6()) * part));
    }

    private static boolean known(MKPlanNode node) {
        return node.pt != null && (node.pt.getLatitudeE6() != 0 || node.pt.getLongitudeE6() != 0);
    }

    private static double kilometres(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
        double lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
