/*
 * Turns a tap on its bound view into a location request on the site map screen through
 * requestLocate.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;

/**
 * 点击后请求定位
 */
class MapActionClickListener implements View.OnClickListener {
    final SiteMapMapActivity activity;

    MapActionClickListener(SiteMapMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestLocate();
    }
}
