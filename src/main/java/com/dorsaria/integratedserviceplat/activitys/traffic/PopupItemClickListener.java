/*
 * Starts route planning when a side part of the marker popup is clicked, passing index 0 or 2 to
 * searchRoute; index 1 and any other index are ignored.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * 点击泡泡事件，路径规划
 */
class PopupItemClickListener implements PopupClickListener {
    final SiteMapMapActivity activity;

    PopupItemClickListener(SiteMapMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickedPopup(int index) {
        if (index == 0) {
            activity.searchRoute(index);
        } else if (index == 2) {
            activity.searchRoute(index);
        }
    }

}
