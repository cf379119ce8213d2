/*
 * Pull-to-refresh listener for the list view. Each pull calls DrvListTabActivity.loadData with
 * true, and the activity handles the request details.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DrvListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DrvListTabActivity activity;

    DrvListRefreshListener(DrvListTabActivity self){
        this.activity = self;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(true);
    }
}
