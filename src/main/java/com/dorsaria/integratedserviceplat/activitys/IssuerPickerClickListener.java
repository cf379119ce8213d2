/*
 * Opens the first-level issuer dialog over frmNames with no item preselected (-1).
 * IssuerChoiceClickListener handles the pick and loads the matching second-level list.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.view.View;

class IssuerPickerClickListener implements View.OnClickListener {
    final IcbcActivationActivity activity;

    IssuerPickerClickListener(IcbcActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        new AlertDialog.Builder(activity.context).setTitle("选择发证机关")
                .setSingleChoiceItems(activity.frmNames, -1, new IssuerChoiceClickListener(this)).show();
    }
}
