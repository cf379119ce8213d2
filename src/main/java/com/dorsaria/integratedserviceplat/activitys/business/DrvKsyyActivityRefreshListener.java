/*
 * Click handler that calls submitAppointment on the DrvKsyyActivity it was built with, adding no
 * checks of its own.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvKsyyActivityRefreshListener implements View.OnClickListener {
    final DrvKsyyActivity activity;

    DrvKsyyActivityRefreshListener(DrvKsyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAppointment();
    }

}
