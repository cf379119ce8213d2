/*
 * Cancel action for the phone dialog: it closes the dialog and clears focus from the mobile input.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.dorsaria.integratedserviceplat.dialog.OnUpdateActionListener;
import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;

class PhoneCancelCallback implements OnUpdateActionListener {
    final PhoneFocusListener owner;
    private final UpdatePhoneDialog dialog;

    PhoneCancelCallback(final PhoneFocusListener owner, final UpdatePhoneDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.cancel();
        // Clearing focus lets the next touch give the field focus again, which is what makes
        // PhoneFocusListener reopen the dialog.
        owner.activity.activity.mobileInput.clearFocus();
    }
}
