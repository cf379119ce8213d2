/*
 * Positive-button handler for the alert that DrvCredentialsBusinessQueryCallback shows when no
 * bound driver comes back; pressing it finishes the activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class DrvCredentialsBusinessNotFoundListener implements DialogInterface.OnClickListener {
    final DrvCredentialsBusinessQueryCallback owner;

    DrvCredentialsBusinessNotFoundListener(DrvCredentialsBusinessQueryCallback owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.business.activity.finish();
    }
}
