/*
 * Records a pick from the second-level list. The label at the tapped position is shown, and the
 * DMZ at the same position in frmCodesExtra becomes regionCode. This relies on labels having been
 * built from frmCodesExtra in the same order.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.DialogInterface;

class IssuerItemSelectListener implements DialogInterface.OnClickListener {
    final IssuerListClickListener listener;
    private final String[] labels;

    IssuerItemSelectListener(IssuerListClickListener listener, String[] labels) {
        this.listener = listener;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        listener.activity.context.lxzsxzqhView.setText(labels[item]);
        listener.activity.context.regionCode = listener.activity.context.frmCodesExtra.get(item).getDMZ();
        dialog.cancel();
    }
}
