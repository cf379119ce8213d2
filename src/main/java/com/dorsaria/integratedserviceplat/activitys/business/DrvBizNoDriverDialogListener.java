/*
 * Confirm-button listener for the dialog that DrvBizQueryCallback shows when no bound drivers come
 * back; pressing it finishes the screen's activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class DrvBizNoDriverDialogListener implements DialogInterface.OnClickListener {
    final DrvBizQueryCallback owner;

    DrvBizNoDriverDialogListener(DrvBizQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.activity.finish();
    }
}
