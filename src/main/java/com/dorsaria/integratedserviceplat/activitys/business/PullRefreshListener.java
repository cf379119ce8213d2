/*
 * A pull-to-refresh on the list sets the owner's refreshing flag, then reruns queryBranchSlots
 * with the stored request parameters and the selected branch.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener<ListView>{
    final DrvYwyySel owner;

    PullRefreshListener(final DrvYwyySel owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.refreshing = true;
        owner.queryBranchSlots(owner.requestParams ,owner.selectedBranch);
    }
}
