// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.search;

import com.baidu.mapapi.map.OverlayItem;

import java.util.List;

public class MKTransitRoutePlan {
    /** The start, the rides and the end. */
    public final List<OverlayItem> stops;

    MKTransitRoutePlan(List<OverlayItem> stops) {
        this.stops = stops;
    }
}
