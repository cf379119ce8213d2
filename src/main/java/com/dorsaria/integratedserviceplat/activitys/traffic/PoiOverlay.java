/*
 * Marker layer for points on the site map: tapping a marker records it as selectedItem and shows a
 * three-part popup at its point, while tapping elsewhere hides the popup.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 自定义item，处理点击事件
 */
public class PoiOverlay extends ItemizedOverlay {
    final SiteMapMapActivity activity;

    public PoiOverlay(SiteMapMapActivity activity, Drawable marker, MapView mapView) {
        super(marker, mapView);
        this.activity = activity;
    }

    @Override
    public boolean onTap(int i) {
        OverlayItem item = getItem(i);
		activity.selectedItem = item;
		// The title is set before the bitmaps are captured so the middle part shows this item's
		// text.
		activity.popupText.setText(getItem(i).getTitle());
		// Left, info and right parts in that order; PopupItemClickListener receives the clicked
		// part's index, so 0 and 2 are the side parts.
		Bitmap[] bitMaps = {
				BitmapUtil.getBitmapFromView(activity.popupLeft),
				BitmapUtil.getBitmapFromView(activity.popupInfo),
				BitmapUtil.getBitmapFromView(activity.popupRight)};
		activity.popupOverlay.showPopup(
				bitMaps,
				item.getPoint(),
				32);

        return true;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        // 隐藏掉泡泡
        if (activity.popupOverlay != null) {
            activity.popupOverlay.hidePop();
        }
        // Returning false leaves the tap unconsumed.
        return false;
    }
}
