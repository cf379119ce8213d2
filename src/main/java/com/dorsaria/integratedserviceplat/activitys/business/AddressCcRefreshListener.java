/*
 * Pull-to-refresh handler for the AddressCcListActivity list: each pull on the ListView calls the
 * activity's loadData with true, and that method does the reload.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AddressCcRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final AddressCcListActivity activity;

	AddressCcRefreshListener(AddressCcListActivity addressCcListActivity) {
		this.activity = addressCcListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.loadData(true);
	}
}
