/*
 * Click handler whose only work is calling DrvBizAppointmentActivity.submitAppointment when its
 * view is tapped.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvBizQueryClickListener implements View.OnClickListener {
    final DrvBizAppointmentActivity activity;

    DrvBizQueryClickListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAppointment();
    }
}
