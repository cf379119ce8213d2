/*
 * Click handler that hides the info layout and shows the validation layout again, undoing the swap
 * that DrvBizDataLoadedListener makes after verification.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvBizFormHideClickListener implements View.OnClickListener {
    final DrvBizAppointmentActivity activity;

    DrvBizFormHideClickListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.infoLayout.setVisibility(View.GONE);
        activity.activity.validateLayout.setVisibility(View.VISIBLE);
    }
}
