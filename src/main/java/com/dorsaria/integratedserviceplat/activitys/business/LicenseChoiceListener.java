package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class LicenseChoiceListener implements android.content.DialogInterface.OnClickListener {
    final LicenseSelectClickListener parent;
    private final String[]         items;

    LicenseChoiceListener(final LicenseSelectClickListener parent, final String[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view gets the display text, while idNumberArg takes the unmasked idNumbers value at
        // the same index.
        parent.owner.activity.idNumberView.setText(items[which]);
        parent.owner.activity.idNumberArg = parent.owner.activity.idNumbers[which];
        // licenceRecords must follow idNumbers order, since which indexes both.
        parent.owner.activity.branchArg = parent.owner.activity.licenceRecords.get(which).get("FZJG");
        dialog.cancel();
    }
}
