/*
 * Verification callback that DrvBizSubmitClickListener attaches to its DriverVerifier. On
 * onVerified it swaps the validation layout out for the info layout; DrvBizFormHideClickListener
 * performs the reverse swap.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;
import java.util.Map;

class DrvBizDataLoadedListener implements VerifyCallback {
    final DrvBizAppointmentActivity activity;

    DrvBizDataLoadedListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified(Map<String, String> result) {
        activity.activity.validateLayout.setVisibility(View.GONE);
        activity.activity.infoLayout.setVisibility(View.VISIBLE);
    }
}
