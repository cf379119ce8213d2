/*
 * Opens the second-level single-choice dialog, titled with the current issuer name and listing
 * frmNamesExtra. Until an issuer's list has been loaded the array is null, and a click does
 * nothing.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.view.View;

class IssuerListClickListener implements View.OnClickListener {
    final IcbcActivationActivity activity;

    IssuerListClickListener(IcbcActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.context.frmNamesExtra != null) {
            String title = activity.context.fzjgView.getText().toString();
            // The names are copied into a new array, so the selection listener keeps the labels
            // that were on screen even if frmNamesExtra is replaced later.
            String[] params = new String[activity.context.frmNamesExtra.length];
            for (int i = 0; i < params.length; i++) {
                params[i] = activity.context.frmNamesExtra[i];
            }
            new AlertDialog.Builder(activity.context).setTitle(title).setSingleChoiceItems(params, -1, new IssuerItemSelectListener(this,
                    params)).show();
        }
    }
}
