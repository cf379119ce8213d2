/*
 * Finishes the Activity held in the owning VehBizAppointmentSel's activity field when the bound
 * view is clicked.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * 类别描述：关闭点击事件监听器
 */
class SelCloseClickListener implements View.OnClickListener {

    final VehBizAppointmentSel owner;

    SelCloseClickListener(VehBizAppointmentSel argOwner) {
        owner = argOwner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
