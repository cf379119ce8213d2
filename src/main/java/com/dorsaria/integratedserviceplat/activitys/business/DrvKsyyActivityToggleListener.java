/*
 * Switches the wrapped activity from the info view back to the validation view by hiding
 * infoLayout and showing validateLayout.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvKsyyActivityToggleListener implements View.OnClickListener {
    final DrvKsyyActivity activity;

    DrvKsyyActivityToggleListener(DrvKsyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.infoLayout.setVisibility(View.GONE);
        activity.activity.validateLayout.setVisibility(View.VISIBLE);
    }
}
