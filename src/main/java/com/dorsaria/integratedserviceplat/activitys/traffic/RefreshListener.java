/*
 * Loads more data when the traffic list is pulled; true marks it as a refresh, so TrffListCallback
 * ends the pull animation instead of using a loading dialog.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// listView刷新监听
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TrffListActivity activity;

    RefreshListener(TrffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(true);
    }

}
