/*
 * Pull-to-refresh listener for the address list. Each pull gesture calls
 * AddressListActivity.loadData with true, the argument used for refresh-driven loads.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

class AddressRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final AddressListActivity activity;

    AddressRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        activity.loadData(true);
    }
}
