/*
 * Builds a fresh city dialog through buildCityDialog on every click and shows it at once.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvKsyyActivityShowDialogListener implements View.OnClickListener {
    final DrvKsyyActivity activity;

    DrvKsyyActivityShowDialogListener(DrvKsyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buildCityDialog().show();
    }
}
