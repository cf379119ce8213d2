// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.map;

/** The phone's position; a tap on it calls dispatchTap(). */
public class MyLocationOverlay extends Overlay {
    LocationData data;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    /**
     * Empty in this stub; in the Baidu SDK this turns on the compass.
     */
    public void enableCompass() {
    }

    protected boolean dispatchTap() {
        return false;
    }
}
