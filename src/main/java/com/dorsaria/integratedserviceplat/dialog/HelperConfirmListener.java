/*
 * Links an InfoDialog's confirm button to a MessageDialogHelper. It reads the helper's listener at
 * click time, calls onComplete if one is set, and dismisses the dialog either way.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.app.Dialog;
import android.view.View;

class HelperConfirmListener implements OnConfirmListener {
    final MessageDialogHelper helper;

    HelperConfirmListener(MessageDialogHelper messageDialogHelper) {
        this.helper = messageDialogHelper;
    }

    @Override
    public void onClick(View v, Dialog dialog) {
        if (this.helper.listener != null) {
            this.helper.listener.onComplete();
        }
        dialog.dismiss();
    }
}
