/*
 * Returns the map to its base state: hides the route step buttons and the popup, and swaps every
 * overlay, including any drawn route, for the location and station layers.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;

/**
 * 重置地图事件
 */
class ResetMapClickListener implements View.OnClickListener {
    final SiteMapMapActivity activity;

    ResetMapClickListener(SiteMapMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.prevButton.setVisibility(View.INVISIBLE);
        activity.nextButton.setVisibility(View.INVISIBLE);
        if(activity.popupOverlay != null){
			activity.popupOverlay.hidePop();
		}
        // Clearing first drops route overlays put there by RouteSearchListener before the two base
        // layers are added back.
        activity.mapView.getOverlays().clear();
        activity.mapView.getOverlays().add(activity.myLocationOverlay);
        activity.mapView.getOverlays().add(activity.stationOverlay);
        activity.mapView.refresh();
    }
}
