/*
 * Close handler for the driver business appointment screen; it finishes the Activity held in
 * DrvBizAppointmentActivity's activity field.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvBizCloseClickListener implements View.OnClickListener {
    final DrvBizAppointmentActivity activity;

    DrvBizCloseClickListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
