// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** Markers at points; a tap on one calls onTap(index), elsewhere onTap(point, map). */
public class ItemizedOverlay extends Overlay {
    private final List<OverlayItem> items = new ArrayList<>();

    /**
     * Both arguments are ignored: MapView draws every item as a plain red circle rather than with
     * this drawable.
     */
    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    public List<OverlayItem> getAllItem() {
        return items;
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    public int getLatSpanE6() {
        return MapView.span(items, true);
    }

    public int getLonSpanE6() {
        return MapView.span(items, false);
    }
}
