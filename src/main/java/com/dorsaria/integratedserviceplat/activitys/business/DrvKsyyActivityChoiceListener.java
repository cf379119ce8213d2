/*
 * Handles a city pick. The label shows DMSM3 of the chosen cityList entry and appointCity stores
 * its DMZ code, so the dialog's item order must match cityList.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

import com.dorsaria.integratedserviceplat.model.Frm_code;

class DrvKsyyActivityChoiceListener implements DialogInterface.OnClickListener {
    final DrvKsyyActivity activity;

    DrvKsyyActivityChoiceListener(DrvKsyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.branchView.setText(activity.cityList.get(which).getDMSM3());
        activity.appointCity = activity.cityList.get(which).getDMZ();
        dialog.cancel();
    }
}
