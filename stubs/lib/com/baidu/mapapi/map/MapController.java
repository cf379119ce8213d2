// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(float level) {
        mapView.zoom = level;
        mapView.refresh();
    }

    /**
     * Ignored here, so map taps always reach MapView's own touch handling.
     */
    public void enableClick(boolean enable) {
    }

    public void animateTo(GeoPoint point) {
        mapView.center = point;
        mapView.refresh();
    }

    /** The zoom that shows both spans. */
    public void zoomToSpan(int latitudeSpanE6, int longitudeSpanE6) {
        double degrees = Math.max(latitudeSpanE6, longitudeSpanE6) / 1e6;
        mapView.zoom = (float) Math.max(3, Math.min(18, Math.log(360 / Math.max(degrees, 0.001)) / Math.log(2) - 1));
        mapView.refresh();
    }
}
