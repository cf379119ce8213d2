/*
 * Pull-to-refresh listener for the slot list. Each pull gesture calls YyccListActivity.loadList
 * with true, the argument used for refresh-driven loads.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

class YyccRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final YyccListActivity activity;

    YyccRefreshListener(YyccListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        activity.loadList(true);
    }
}
