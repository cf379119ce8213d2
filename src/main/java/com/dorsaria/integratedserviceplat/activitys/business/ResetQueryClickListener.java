/*
 * Starts a fresh business query: copies the pending selections into the fields used for loading,
 * resets paging to page 1 of size 10, then clears the list. It also disables pulling and removes
 * the end footer before calling loadPage(false), which shows the loading dialog.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class ResetQueryClickListener implements View.OnClickListener {
  final VehBusinessSel activity;

  ResetQueryClickListener(VehBusinessSel activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.reasonCode = activity.reasonFilter;
    activity.businessName = activity.selectedBusinessName;
    activity.plateNumber = activity.selectedPlateNumber;
    activity.plateType = activity.selectedPlateType;
    activity.orgCode = activity.selectedOrgCode;
    activity.page.setPageNum(1);
    activity.page.setPageSize(10);
    activity.items.clear();
    activity.adapter.notifyDataSetChanged();
    // Pulling stays off until BusinessListCallback finds more pages; dropping the footer undoes
    // the marker it adds after the last page.
    activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
    activity.listView.getRefreshableView().removeFooterView(activity.footerView);
    activity.loadPage(false);
  }
}
