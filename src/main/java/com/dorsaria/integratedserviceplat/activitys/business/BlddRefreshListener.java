/*
 * Turns a pull-to-refresh gesture on the YwBlddActivity list into a reload by calling
 * loadList(true); the list view itself is not touched here.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BlddRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final YwBlddActivity activity;

	BlddRefreshListener(YwBlddActivity ywBlddActivity) {
		this.activity = ywBlddActivity;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.loadList(true);
	}
}
