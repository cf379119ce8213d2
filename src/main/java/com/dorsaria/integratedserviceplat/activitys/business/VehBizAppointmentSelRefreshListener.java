/*
 * Connects the pull-to-refresh list to VehBizAppointmentSel: each pull calls loadList with the
 * refresh flag set, and the pulled view argument is not used.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 类别描述：下拉列表监听器
 */
class VehBizAppointmentSelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final VehBizAppointmentSel owner;

    VehBizAppointmentSelRefreshListener(VehBizAppointmentSel argOwner) {
        owner = argOwner;
    }

    /**
     * The refresh flag makes the callback skip the loading dialog.
     */
    @Override
    public void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // 刷新界面
        owner.loadList(true);
    }
}
