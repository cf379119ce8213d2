/*
 * Takes location fixes from the Baidu location client and feeds them into the map's my-location
 * layer, moving the map only on the first fix or after a requested locate.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class LocationListener implements BDLocationListener {
    final SiteMapMapActivity activity;

    public LocationListener(SiteMapMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is dropped, leaving the previous position and the busy flag untouched.
        if (location == null)
            return;
        activity.locationData.latitude = location.getLatitude();
        activity.locationData.longitude = location.getLongitude();
        // 如果不显示定位精度圈，将accuracy赋值为0即可
        activity.locationData.accuracy = location.getRadius();
        activity.locationData.direction = location.getDerect();
        // 更新定位数据
        activity.myLocationOverlay.setData(activity.locationData);
        // 更新图层数据执行刷新后生效
        activity.mapView.refresh();
        // 是手动触发请求或首次定位时，移动到定位点
        if (activity.locating||activity.busy) {
            // GeoPoint takes microdegrees, so degrees are scaled by 1e6 and truncated; latitude
            // 31.2304 becomes 31230400.
            activity.mapController.animateTo(new GeoPoint(
                    (int) (activity.locationData.latitude * 1e6),
                    (int) (activity.locationData.longitude * 1e6)));
            // Cleared so later periodic fixes only move the marker, not the map.
            activity.locating = false;
        }
        // 首次定位完成
        activity.busy = false;
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }

}
