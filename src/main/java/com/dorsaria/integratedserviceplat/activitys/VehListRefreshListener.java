/*
 * A pull on the list calls queryVehicles with true. The list stays in its refreshing state until
 * onRefreshComplete is called, which VehListLoadCallback does in its refresh case.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VehListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final VehListTabActivity listActivity;

	VehListRefreshListener(VehListTabActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		listActivity.queryVehicles(true);
	}

}
