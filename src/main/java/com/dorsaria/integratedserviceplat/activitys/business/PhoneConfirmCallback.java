/*
 * Confirm action for the phone dialog: it checks the typed old number and requires a non-empty new
 * number, then moves the new number into the mobile input.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.dialog.OnUpdateActionListener;
import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;

class PhoneConfirmCallback implements OnUpdateActionListener {
    final PhoneFocusListener owner;
    private final UpdatePhoneDialog dialog;

    PhoneConfirmCallback(final PhoneFocusListener owner, final UpdatePhoneDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The entered old number must equal userInfo's SJHM exactly; on a mismatch or an empty new
        // number the dialog stays open for another try.
        if (!dialog.getOldPhone().equals(owner.activity.activity.userInfo.get("SJHM"))) {
            Toast.makeText(owner.activity.activity, "您输入的原手机号码不正确！", Toast.LENGTH_LONG).show();
        } else {
            if (dialog.getNewPhone().isEmpty()) {
                Toast.makeText(owner.activity.activity, "请输入新的手机号码！", Toast.LENGTH_LONG).show();
            } else {
                // mobileNumber keeps the current user's existing number before the input shows the
                // new one.
                owner.activity.mobileNumber = owner.activity.currentUser.getSJHM();
                owner.activity.activity.mobileInput.setText(dialog.getNewPhone());
                dialog.cancel();
                // Dropping focus lets a later touch reopen the dialog.
                owner.activity.activity.mobileInput.clearFocus();
            }
        }
    }
}
