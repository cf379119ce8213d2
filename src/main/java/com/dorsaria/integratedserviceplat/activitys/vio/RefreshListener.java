/*
 * Turns each pull-to-refresh gesture on the violation list into a call to loadList(true) on the
 * VioListActivity.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final VioListActivity listActivity;

	RefreshListener(VioListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		listActivity.loadList(true);
	}
}
