/*
 * Calls the dialog's cancelListener, if one is set, when cancel is clicked. It does not dismiss
 * the dialog.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.view.View;

class UpdateCancelListener implements android.view.View.OnClickListener {
    final UpdatePhoneDialog dialog;

    UpdateCancelListener(UpdatePhoneDialog updatePhoneDialog) {
        this.dialog = updatePhoneDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onConfirm();
        }
    }
}
