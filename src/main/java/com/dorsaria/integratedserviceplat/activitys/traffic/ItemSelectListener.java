/*
 * Handles a pick in the city dialog: stores the chosen city's code and label, empties the shown
 * list and reloads from the first page.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.content.DialogInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ItemSelectListener implements DialogInterface.OnClickListener {
    final TrffListActivity activity;

    ItemSelectListener(TrffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes cityList, so the dialog items must be in the same order as cityList.
        activity.cityCode = activity.cityList.get(which).getDMZ();
        activity.cityView.setText(activity.cityList.get(which).getDMSM3());
        activity.dataList.clear();
        activity.adapter.notifyDataSetChanged();
        // The new city is read from its first page on.
        activity.page.setPageNum(1);
        activity.hasMore = true;
        // Paging is reopened: pull-from-end comes back and the end-of-list footer added by
        // TrffListCallback is removed.
        activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        activity.listView.getRefreshableView().removeFooterView(activity.footerView);
        // false marks this as a normal load, so TrffListCallback shows its loading dialog.
        activity.loadData(false);
        dialog.cancel();
    }

}
