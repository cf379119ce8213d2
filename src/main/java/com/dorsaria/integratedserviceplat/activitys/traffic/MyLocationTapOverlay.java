/*
 * Replaces the default tap handling of the my-location layer with a popup built from the
 * my-location button's bitmap, placed at the current locationData position converted to
 * microdegrees.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 定位图层自定义，处理点击事件
 */
public class MyLocationTapOverlay extends MyLocationOverlay {
    final SiteMapMapActivity activity;

    public MyLocationTapOverlay(SiteMapMapActivity activity, MapView mapView) {
        super(mapView);
        this.activity = activity;
    }

    /**
     * 覆写此方法以改变默认点击处理事件
     */
    @Override
    protected boolean dispatchTap() {
        // 处理点击事件,弹出泡泡
        activity.popupOverlay.showPopup(
                BitmapUtil.getBitmapFromView(activity.myLocationButton), new GeoPoint(
                        (int) (activity.locationData.latitude * 1e6), (int) (activity.locationData.longitude * 1e6)), 8);
        // Returning true marks the tap as consumed.
        return true;
    }
}
