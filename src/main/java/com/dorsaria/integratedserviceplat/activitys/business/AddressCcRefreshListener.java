package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener for the site-session list.
 */
class AddressCcRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final AddressCcListActivity activity;

	AddressCcRefreshListener(AddressCcListActivity paramAddressCcListActivity) {
		this.activity = paramAddressCcListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> paramRefreshView) {
		this.activity.loadData(true);
	}
}
