/*
 * Turns a pull-to-refresh gesture into requestSites(true), so SiteMapServiceCallback ends the pull
 * indicator instead of a loading dialog.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表刷新监听器
 */
class SiteMapRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SiteMapListActivity activity;

	SiteMapRefreshListener(SiteMapListActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		activity.requestSites(true);
	}
}
