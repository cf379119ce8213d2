/*
 * Calls the dialog's updateListener, if one is set, when update is clicked. Reading the fields and
 * dismissing are left to that listener.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.view.View;

class UpdateConfirmListener implements android.view.View.OnClickListener {
    final UpdatePhoneDialog dialog;

    UpdateConfirmListener(UpdatePhoneDialog updatePhoneDialog) {
        this.dialog = updatePhoneDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.updateListener != null) {
            this.dialog.updateListener.onConfirm();
        }
    }
}
