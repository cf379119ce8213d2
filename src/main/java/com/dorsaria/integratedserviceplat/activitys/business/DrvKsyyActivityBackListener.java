/*
 * Back-button handler that finishes the Android activity held in DrvKsyyActivity's activity field,
 * with no other cleanup.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvKsyyActivityBackListener implements View.OnClickListener {
    final DrvKsyyActivity activity;

    DrvKsyyActivityBackListener(DrvKsyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
