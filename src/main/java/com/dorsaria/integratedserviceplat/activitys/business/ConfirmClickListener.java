/*
 * Finishes the activity behind the handler's owner when the alert button is tapped;
 * LoadResponseHandler attaches it to its no-license alert.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final LoadResponseHandler owner;

    ConfirmClickListener(final LoadResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.activity.finish();
    }
}
