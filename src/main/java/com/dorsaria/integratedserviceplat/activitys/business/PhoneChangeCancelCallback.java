/*
 * Handles the cancel action of the phone-change dialog: closes the dialog and takes focus off
 * txtSjhm.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.dorsaria.integratedserviceplat.dialog.OnUpdateActionListener;
import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;

class PhoneChangeCancelCallback implements OnUpdateActionListener {

	final PhoneChangeFocusListener focusListener;
	private final UpdatePhoneDialog dialog;

	PhoneChangeCancelCallback(PhoneChangeFocusListener phone, UpdatePhoneDialog dialog) {
		this.focusListener = phone;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.cancel();
		// Clearing focus lets a later tap on the phone field gain focus again and reopen the
		// dialog through PhoneChangeFocusListener.
		focusListener.update.activity.txtSjhm.clearFocus();
	}
}
