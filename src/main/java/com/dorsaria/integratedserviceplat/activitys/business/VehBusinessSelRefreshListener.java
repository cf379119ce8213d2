/*
 * Links the pull-to-refresh list to VehBusinessSel by holding the owner, so each pull reaches its
 * paging; the pulled view argument is ignored.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

class VehBusinessSelRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {

  final VehBusinessSel activity;

  VehBusinessSelRefreshListener(VehBusinessSel activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefreshBase) {
    // A pull fetches the next page with loadPage(true). The reset button uses loadPage(false)
    // after restarting the paging.
    activity.loadPage(true);
  }
}
