/*
 * Receives Baidu route search results and draws the first plan on the map. Driving and walking
 * share one path: a RouteOverlay of the first route replaces every overlay, the map zooms to its
 * span and moves to the start, and the route is kept for stepping with the prev and next buttons.
 * Transit uses a TransitOverlay of the whole first plan instead. searchType records which case
 * ran: 0 driving, 1 transit, 2 walking. Failed searches leave the map and that state untouched.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class RouteSearchListener implements MKSearchListener {
    final SiteMapMapActivity activity;

    RouteSearchListener(SiteMapMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
        // 错误码 4 时不做任何提示
        if (error == 4) {
            return;
        }
        // Any other non-zero code, or a null result, shows a not-found toast and returns.
        if (error != 0 || res == null) {
            Toast.makeText(activity.activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.searchType = 0;
        activity.routeOverlay = new RouteOverlay(activity.activity, activity.mapView);
        // 此处仅展示一个方案作为示例
        activity.routeOverlay.setData(res.getPlan(0).getRoute(0));
        // This also removes the location and station layers; ResetMapClickListener adds them back.
        activity.mapView.getOverlays().clear();
        activity.mapView.getOverlays().add(activity.routeOverlay);
        activity.mapView.refresh();
        // 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
        activity.mapView.getController().zoomToSpan(
                activity.routeOverlay.getLatSpanE6(), activity.routeOverlay
                        .getLonSpanE6());
        activity.mapView.getController().animateTo(res.getStart().pt);
        // Taken from the same plan and route indexes as the overlay, so stepping follows what is
        // drawn.
        activity.route = res.getPlan(0).getRoute(0);
        // -1 puts the step cursor before the first step.
        activity.stepIndex = -1;

        activity.prevButton.setVisibility(View.VISIBLE);
        activity.nextButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
        // 错误码 4 时不做任何提示
        if (error == 4) {
            return;
        }
        if (error != 0 || res == null) {
            Toast.makeText(activity.activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.searchType = 1;
        activity.transitOverlay = new TransitOverlay(activity.activity, activity.mapView);
        // setData takes the whole first plan here, not a single route as in the driving and
        // walking cases.
        activity.transitOverlay.setData(res.getPlan(0));
        activity.mapView.getOverlays().clear();
        activity.mapView.getOverlays().add(activity.transitOverlay);
        activity.mapView.refresh();
        // 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
        activity.mapView.getController().zoomToSpan(
                activity.transitOverlay.getLatSpanE6(), activity.transitOverlay.getLonSpanE6());
        activity.mapView.getController().animateTo(res.getStart().pt);
        // Transit starts its step cursor at 0, unlike the -1 used for driving and walking.
        activity.stepIndex = 0;

        activity.prevButton.setVisibility(View.VISIBLE);
        activity.nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

        // 错误码 4 时不做任何提示
        if (error == 4) {
            return;
        }
        if (error != 0 || res == null) {
            Toast.makeText(activity.activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same steps as the driving case, with searchType 2.
        activity.searchType = 2;
        activity.routeOverlay = new RouteOverlay(activity.activity, activity.mapView);
        // 此处仅展示一个方案作为示例
        activity.routeOverlay.setData(res.getPlan(0).getRoute(0));
        activity.mapView.getOverlays().clear();
        activity.mapView.getOverlays().add(activity.routeOverlay);
        activity.mapView.refresh();
        // 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
        activity.mapView.getController().zoomToSpan(
                activity.routeOverlay.getLatSpanE6(), activity.routeOverlay
                        .getLonSpanE6());
        activity.mapView.getController().animateTo(res.getStart().pt);
        activity.route = res.getPlan(0).getRoute(0);
        activity.stepIndex = -1;

        activity.prevButton.setVisibility(View.VISIBLE);
        activity.nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * POI, bus line, suggestion, POI detail, share URL and address results are ignored by this
     * listener.
     */
    @Override
    public void onGetPoiResult(MKPoiResult res, int type, int error) {
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int iError) {
    }

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
	}
}
