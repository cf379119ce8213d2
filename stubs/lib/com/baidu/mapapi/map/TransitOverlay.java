// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

/** A transit plan's stops as markers: its start, its rides and its end. */
public class TransitOverlay extends ItemizedOverlay {

    public TransitOverlay(Activity activity, MapView mapView) {
        super(null, mapView);
    }

    public void setData(MKTransitRoutePlan plan) {
        getAllItem().clear();
        getAllItem().addAll(plan.stops);
    }
}
