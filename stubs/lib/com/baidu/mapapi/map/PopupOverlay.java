// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** A bubble of one or more pictures over a point; a tap on picture i calls onClickedPopup(i). */
public class PopupOverlay extends Overlay {
    final MapView mapView;
    final PopupClickListener listener;
    Bitmap[] parts;
    GeoPoint point;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
        mapView.popup = this;
    }

    public void showPopup(Bitmap picture, GeoPoint point, int offset) {
        showPopup(new Bitmap[] {picture}, point, offset);
    }

    /**
     * The offset is ignored in this stub; Baidu raises the bubble above the point by that many
     * pixels.
     */
    public void showPopup(Bitmap[] pictures, GeoPoint point, int offset) {
        this.parts = pictures;
        this.point = point;
        mapView.refresh();
    }

    public void hidePop() {
        parts = null;
        mapView.refresh();
    }
}
